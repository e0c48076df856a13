/*
 * Lists waybill numbers as tappable rows and passes the tapped row to a listener. The three lists
 * are read by position: billNumbers drives the rows, and billIds and billNames supply the id and
 * label for the same index. Each row view carries its values as tags under R.id.bill_id,
 * R.id.bill_name and R.id.bill_no, and the listener can read them from the view it receives.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

import java.util.List;

import util.StringUtils;

public class LogisticsDialog2 extends Dialog implements View.OnClickListener {

    public Context context;

    public LayoutInflater inflater;

    public List<String> billIds;
    public List<String> billNames;
    public List<String> billNumbers; //运单号列表

    public LinearLayout billNoLayout; //运单号容器

    public OnLogisticsClickListener listener; //物流点击

    public LogisticsDialog2(Context context, List<String> billIds, List<String> billNames, List<String> billNumbers, OnLogisticsClickListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.billIds = billIds;
        this.billNames = billNames;
        this.billNumbers = billNumbers;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public final void initView(){
        View view = inflater.inflate(R.layout.dialog_logistics_v2, null);
        billNoLayout = (LinearLayout) view.findViewById(R.id.billNoLinearLayout);
        if(billNoLayout != null) {
            billNoLayout.removeAllViews();
        }
        // Rows are built only when all three lists are non-null and non-empty; otherwise the
        // container stays empty.
        if (billIds != null && billIds.size() > 0) {
            if (billNumbers != null && billNumbers.size() > 0) {
                if (billNames != null && billNames.size() > 0) {
                    for (int i = 0; i < billNumbers.size(); i++) {
                        String billNo = billNumbers.get(i);
                        // Empty bill numbers are skipped, so there can be fewer rows than entries
                        // in billNumbers.
                        if (!StringUtils.isEmpty(billNo)) {
                            View itemLayout = inflater.inflate(R.layout.item_dialog_logistics_v2, null);
                            RelativeLayout billNoRelativeLayout = (RelativeLayout) itemLayout.findViewById(R.id.billRelativeLayout);
                            // The id and name lists may be shorter than billNumbers. With three
                            // numbers and two ids, the third row gets no bill_id tag. Empty ids
                            // and names are not tagged either.
                            if(i < billIds.size()) {
                                String billId = billIds.get(i);
                                if (!StringUtils.isEmpty(billId)) {
                                    billNoRelativeLayout.setTag(R.id.bill_id, billId);
                                }
                            }
                            String billName = "";
                            if(i < billNames.size()) {
                                billName = billNames.get(i);
                                if (!StringUtils.isEmpty(billName)) {
                                    billNoRelativeLayout.setTag(R.id.bill_name, billName);
                                }
                            }
                            billNoRelativeLayout.setTag(R.id.bill_no, billNo);
                            billNoRelativeLayout.setOnClickListener(this);
                            TextView billNoDesTextView = (TextView) itemLayout.findViewById(R.id.billNoDesTextView);
                            // With no name, the label falls back to the default waybill text;
                            // otherwise it shows the name followed by a colon.
                            if (StringUtils.isEmpty(billName)) {
                                billNoDesTextView.setText("运单号:");

                            } else {
                                billNoDesTextView.setText(billName + ":");
                            }
                            TextView billNoTextView = (TextView) itemLayout.findViewById(R.id.billNoTextView);
                            billNoTextView.setText(billNo);
                            billNoLayout.addView(itemLayout);
                        }
                    }
                }
            }
        }
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.billRelativeLayout:
                if(listener !=null) {
                    // Only the row view is passed, so the listener gets the bill id, name and
                    // number back from its tags.
                    listener.onItemClick(v);
                }
                break;

            default:break;
        }
    }

    /**
     * 物流点击监听器接口
     */
    public interface OnLogisticsClickListener{
        public void onItemClick(View v, Object... objects);
    }
}
