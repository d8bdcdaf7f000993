package app.permission.agreement;

/**
 * 协议文字中三个链接的点击
 */
public interface AgreementClickListener {
    void userAgreementClick();

    void privacyProvisionsClick();

    void privacyProclamationClick();
}
