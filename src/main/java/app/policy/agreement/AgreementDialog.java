package app.policy.agreement;

import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.almenia.android.ui.gui.SplashActivity;

import c.s.a.util.ClickableSpanUtils;

/**
 * 用户协议与隐私政策弹框
 */
public class AgreementDialog {

    private static AlertDialog dialog;

    public static void show(SplashActivity activity, String appName, AgreementClickListener listener) {
        String text = "欢迎使用" + appName + "！我们依据法律法规制定了《用户协议》、《隐私条款》和《关于净网行动相关公告》，"
                + "请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述全部内容。";
        dialog = new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(ClickableSpanUtils.buildClickableText(activity, text, "《用户协议》", "《隐私条款》",
                        "《关于净网行动相关公告》", "#2F7CF6", listener))
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> listener.agreeClick())
                .setNegativeButton("不同意", (d, which) -> listener.noAgreeClick())
                .create();
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
