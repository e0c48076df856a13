/*
 * Lists how a sub-order was paid, one row per payment entry, each showing the payment name and a
 * prefixed amount, followed by an OK button that only closes the dialog. The constructor stores
 * the list and the screen size and then calls initView. initView inflates the content, clears the
 * row container and adds a row for each non-null entry. Touching outside the dialog does not close
 * it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OwlSuborderPayData;

import util.NumberUtil;
import util.StringUtils;

import java.util.List;

/**
 * 子订单支付详情弹出框
 *
 */
public class SuborderPayDetailDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView okButton;
    public LayoutInflater inflater;
    public LinearLayout payDetailLayout;
    public List<OwlSuborderPayData> payList;
    public int screenWidth, screenHeight;

    /**
     * payList may be null or empty, and in that case no rows are added.
     */
    public SuborderPayDetailDialog(Context context, List<OwlSuborderPayData> payList, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.payList = payList;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        initView();
    }

    public final void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_owl_suborder_pay_details, null);
        payDetailLayout = rootView.findViewById(R.id.payDetailContentLinearLayout);
        if (payDetailLayout!=null){
            // The layout is freshly inflated, so clearing it leaves the container holding only the
            // rows the loop adds below.
            payDetailLayout.removeAllViews();
        }
        if (payList!=null && payList.size()>0){
            for (int i=0; i<payList.size(); i++){
                View itemView = inflater.inflate(R.layout.item_sub_order_pay_detail, null);
                OwlSuborderPayData payData = payList.get(i);
                // Null entries are skipped, so a list of three entries with one null gives two
                // rows.
                if (payData!=null){
                    TextView payNameTextView = itemView.findViewById(R.id.payNameTextView);
                    String interfaceName =payData.getInterfaceName();
                    if (!StringUtils.isEmpty(interfaceName)){
                        payNameTextView.setVisibility(View.VISIBLE);
                        payNameTextView.setText(interfaceName);
                    }else{
                        // INVISIBLE rather than GONE keeps the name's space in the row layout when
                        // the name is empty.
                        payNameTextView.setVisibility(View.INVISIBLE);
                    }

                    TextView payPriceTextView = itemView.findViewById(R.id.payPriceTextView);
                    String amount= payData.getAmount();
                    if (!StringUtils.isEmpty(amount)){
                        // Text that StringUtils.isNumeric accepts is parsed with Double.valueOf
                        // and formatted by NumberUtil.formatPrice. Any other text is shown
                        // unchanged after the same prefix, and an empty amount leaves the price
                        // blank.
                        if (StringUtils.isNumeric(amount)){
                            payPriceTextView.setText(StringUtils.getPricePrefix()+NumberUtil.formatPrice(Double.valueOf(amount)));
                        }else{
                            payPriceTextView.setText(StringUtils.getPricePrefix()+amount);
                        }
                    }else{
                        payPriceTextView.setText("");
                    }
                    payDetailLayout.addView(itemView);
                }
            }
        }
        okButton = rootView.findViewById(R.id.okTextView);
        okButton.setOnClickListener(this);
        setContentView(rootView);
        // Touches outside the dialog do not dismiss it, so the OK button or the back key closes
        // it.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.okTextView:
                dismiss();
                break;
            default:
                break;
        }
    }
}
