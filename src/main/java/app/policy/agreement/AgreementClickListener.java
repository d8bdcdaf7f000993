package app.policy.agreement;

/**
 * 协议弹框：三个链接加同意、不同意
 */
public interface AgreementClickListener extends app.permission.agreement.AgreementClickListener {
    void noAgreeClick();

    void agreeClick();
}
