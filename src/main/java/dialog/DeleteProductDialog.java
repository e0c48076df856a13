/*
 * Confirms deleting one product, identified by an id and a name supplied by the caller. The name,
 * when present, is placed in the confirmation message. Confirming passes the id to the listener
 * only when the id is non-empty and a listener exists. Cancel and confirm both close the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

public class DeleteProductDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnDeleteProductListener listener;
    //待删除的商品id
    public String productId;
    //待删除的商品名称
    public String productName;

    public TextView contentTextView;
    public TextView cancelBtnTextView;
    public TextView okBtnTextView;

    /**
     * productName must be set before initViews, because the message is built from it there.
     */
    public DeleteProductDialog(Context context, OnDeleteProductListener listener, String productId,String productName, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.listener = listener;
        this.productId = productId;
        this.productName = productName;
        initViews();
    }

    public final void initViews(){
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_delete_select_product_v2, null);
        contentTextView = (TextView)view.findViewById(R.id.contentTextView);
        // An empty name gives the generic question without a product name instead of one with an
        // empty gap.
        if(!StringUtils.isEmpty(productName)){
            contentTextView.setText("确定要删除商品"+productName+"吗？");
        }else{
            contentTextView.setText("确定要删除商品吗？");
        }

        cancelBtnTextView = (TextView)view.findViewById(R.id.cancelBtnTextView);
        cancelBtnTextView.setOnClickListener(this);
        okBtnTextView = (TextView)view.findViewById(R.id.okBtnTextView);
        okBtnTextView.setOnClickListener(this);
        this.setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancelBtnTextView:
                this.dismiss();
                break;
            case R.id.okBtnTextView:
                // With no listener or an empty id, the confirm button still closes the dialog but
                // deletes nothing.
                if(null != listener && !StringUtils.isEmpty(productId)){
                    // objs[0] is the product id String.
                    listener.onDelete(view,productId);
                }
                this.dismiss();
                break;
        }
    }

    public interface OnDeleteProductListener{
        /**
         * The view passed is the OK button.
         */
        void onDelete(View view,Object... objs);
    }

}
