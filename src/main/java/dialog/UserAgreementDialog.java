/*
 * Shows a prompt about the user agreement and privacy policy, with links embedded in the text. A
 * link tap hides the text, shows an inline web view and a back icon, and loads the link. Back
 * reverses this. OK and cancel only forward to their listeners and do not dismiss the dialog, so
 * closing it is up to those callers. Tapping outside the dialog does not close it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.view.AlxUrlTextView;
import com.renreren.merchant.view.WebView;

import util.StringUtils;

public class UserAgreementDialog extends Dialog implements View.OnClickListener, AlxUrlTextView.OnUrlClickListener {

    public Context context;
    public OnOkClickListener okListener;
    public OnCancelClickListener cancelListener;
    public int screenWidth;
    public int screenHeight;

    //用户协议
    public RelativeLayout titleLayout;
    public ImageView backImageView;
    public ScrollView contentScrollView;
    public AlxUrlTextView contentTextView;
    public WebView agreementWebView;
    public TextView okTextView;
    public TextView cancelTextView;

    /**
     * The screen width and height are read before initViews runs.
     */
    public UserAgreementDialog(Context context , OnOkClickListener okListener ,OnCancelClickListener cancelListener,int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        initViews();
    }

    @Override
    public void onUrlClick(View view, Object... objs) {
        // webview跳转
        backImageView.setVisibility(View.VISIBLE);
        contentScrollView.setVisibility(View.GONE);
        agreementWebView.setVisibility(View.VISIBLE);
        // The link is expected as a String in objs[0]; any other type would fail this cast.
        String url = (String)objs[0];
        if(!StringUtils.isEmpty(url)){
            // The "#source=app" fragment is appended only when absent, so "/a" becomes
            // "/a#source=app" and a URL that already contains it is loaded unchanged.
            String tem = !url.contains("#source=app")?url+"#source=app":url;
            agreementWebView.loadUrl(tem);
        }
    }

    public final void initViews(){
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_warm_prompt, null);
        titleLayout = (RelativeLayout)view.findViewById(R.id.titleRelativeLayout);
        backImageView = (ImageView)view.findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        contentScrollView = (ScrollView)view.findViewById(R.id.contentScrollView);
        contentTextView = (AlxUrlTextView)view.findViewById(R.id.contentTextView);
        // Returning true consumes the long press, so no other long-press handling runs on the
        // text.
        contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Link taps in the text are routed to onUrlClick.
        contentTextView.setOnWidgetClickListener(this);
        // Both anchors in this text already carry the source fragment, so onUrlClick would load
        // them without adding it again.
        contentTextView.setText("欢迎访问优品网！\n" +
                "\t\t\t\t我们依据最新的监管要求更新了优品网。<a href=\"https://m.shop.example/agreements/service#source=app\">《用户协议》</a>和<a href=\"https://m.shop.example/agreements/privacy_m#source=app\">《隐私政策》</a>，特向您说明如下：\n" +
                "1、为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                "2、基于您的明示授权我们可能会获取设备号信息（以保障您账号与交易安全）等信息，您有权拒绝或取消授权；\n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                "5、您可以查询、更正、删除您的个人信息，我们也提供PC端账户注销的渠道。");
        agreementWebView = (WebView)view.findViewById(R.id.agreementWebView);
        okTextView = (TextView)view.findViewById(R.id.okTextView);
        okTextView.setOnClickListener(this);
        cancelTextView = (TextView)view.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
        this.setContentView(view);
        // Only taps outside the dialog are blocked from closing it; this call does not change
        // other ways of cancelling.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The dialog stays open; the listener must dismiss it if needed.
            case R.id.cancelTextView:
                if(null != cancelListener){
                    cancelListener.onCancel(view);
                }
                break;
            case R.id.okTextView:
                if(null != okListener){
                    okListener.onOk(view);
                }
                break;
            // Restores the text view but leaves the last loaded page in the hidden web view.
            case R.id.backImageView:
                backImageView.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.VISIBLE);
                agreementWebView.setVisibility(View.GONE);
                break;
        }
    }

    public interface OnOkClickListener{
        /**
         * The view passed is the OK text; objs is empty.
         */
        void onOk(View view, Object... objs);
    }

    public interface OnCancelClickListener{
        void onCancel(View view, Object... objs);
    }

}
