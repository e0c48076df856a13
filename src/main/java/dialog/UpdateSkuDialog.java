/*
 * Edits the sellable counts of a list of SKUs and passes the result to a listener as JSON.
 * initView builds only the frame. Rows appear when updateSkus is called, which rebuilds three
 * parallel lists of views with one entry per non-null SKU. On the update button, onClick turns
 * those lists into a JSON array of skuId and sellableCount plus a comma-separated id string. It
 * attaches both to the button as tags and calls the listener with the button; the dialog stays
 * open afterwards.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Sku;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品修改弹出框
 *
 */

public class UpdateSkuDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public OnSkuUpdateListener listener;
    /**
     * The list given to the constructor. initView only stores it as the button's plain tag; the
     * rows come from updateSkus, not from this field.
     */
    public ArrayList<Sku> skus;

    public RelativeLayout rootLayout;
    public LinearLayout skuDescLayout;

    /**
     * Index i here, in skuCountViews and in freezeCountViews always refers to the same row,
     * because updateSkus adds one entry to each list in the same loop pass.
     */
    public List<TextView> skuIdViews;
    public List<EditText> skuCountViews;

    /**
     * Per-row counts shown as plain text. buildUpdateData adds them to the edited count.
     */
    public List<TextView> freezeCountViews;

    public Button updateButton;

    public int screenWidth;
    public int screenHeight;

    public LayoutInflater inflater;

    public UpdateSkuDialog(Context context, ArrayList<Sku> skuList, OnSkuUpdateListener onSkuUpdateListener, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.skus = skuList;
        this.listener = onSkuUpdateListener;
        inflater = LayoutInflater.from(context);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        initView();
    }

    /**
     * 将更新的商品id信息拼接起来
     */
    public final String buildSkuIds(){
        String updateIds = "";
        if (this.skuIdViews != null && this.skuIdViews.size() > 0
                && this.skuCountViews != null && this.skuCountViews.size() > 0
                && this.freezeCountViews != null && this.freezeCountViews.size() > 0
                && this.skuIdViews.size() == this.skuCountViews.size()){
            for (int i = 0;i < this.skuIdViews.size();i++){
                JSONObject jsonObject = new JSONObject();
                TextView skuIdTextView = this.skuIdViews.get(i);
                String skuId = skuIdTextView.getText().toString();
                //拼接商品id
                if (!StringUtils.isEmpty(updateIds)){
                    updateIds += ","+skuId;
                }else{
                    updateIds += skuId;
                }
            }
        }
        return updateIds;
    }

    /**
     * 构建商品更新数据
     */
    public final String buildUpdateData(){
        JSONArray jsonArray = new JSONArray();
        try{
            if (this.skuIdViews != null && this.skuIdViews.size() > 0
                    && this.skuCountViews != null && this.skuCountViews.size() > 0
                    && this.freezeCountViews != null && this.freezeCountViews.size() > 0
                    && this.skuIdViews.size() == this.skuCountViews.size()){
                for (int i = 0;i < this.skuIdViews.size();i++){
                    JSONObject jsonObject = new JSONObject();
                    TextView skuIdTextView = this.skuIdViews.get(i);
                    String skuId = skuIdTextView.getText().toString();
                    jsonObject.put("skuId",skuId);
                    String skuCount = "";
                    int oldSkuCount = 0;
                    int dropSkuCount = 0;
                    int finalSkuCount = 0;
                    // The index checks guard against count lists shorter than the id list. Empty
                    // or non-numeric text leaves the count at 0.
                    if (i < this.skuCountViews.size()){
                        skuCount = this.skuCountViews.get(i).getText().toString();
                        if (!StringUtils.isEmpty(skuCount) && StringUtils.isNumeric(skuCount)){
                            oldSkuCount = Integer.valueOf(skuCount);
                        }
                    }
                    if (i < this.freezeCountViews.size()){
                        skuCount = this.freezeCountViews.get(i).getText().toString();
                        if (!StringUtils.isEmpty(skuCount) && StringUtils.isNumeric(skuCount)){
                            dropSkuCount = Integer.valueOf(skuCount);
                        }
                    }
                    //添加库存商品数量
                    finalSkuCount += oldSkuCount + dropSkuCount;
                    jsonObject.put("sellableCount",String.valueOf(finalSkuCount));
                    jsonArray.put(jsonObject);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_update_sku_v2,null);
        rootLayout = (RelativeLayout) view.findViewById(R.id.updateSkuRootRelativeLayout);
        // The root takes seven eighths of the screen width, which is 945 pixels on a 1080-pixel
        // screen.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.screenWidth*7/8,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(layoutParams);
        skuDescLayout = (LinearLayout) view.findViewById(R.id.skuDesLinearLayout);
        updateButton = (Button) view.findViewById(R.id.updateButton);
        // The constructor's SKU list is set as the button's untagged tag, next to the keyed tags
        // set on click, so the listener can reach it through the view.
        updateButton.setTag(this.skus);
        updateButton.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Replaces all rows with one row per non-null SKU in the given list. It must run before an
     * update click can produce data, and it can run again: old views are removed and all three
     * lists are rebuilt, so old entries never mix with new rows. A null or empty list leaves no
     * rows.
     */
    public void updateSkus(ArrayList<Sku> skuArrayList){
        if (skuDescLayout != null){
            skuDescLayout.removeAllViews();
        }
        if (this.skuIdViews != null && this.skuIdViews.size() > 0){
            this.skuIdViews.clear();
            this.skuIdViews = null;
        }
        this.skuIdViews = new ArrayList<>();
        if (this.skuCountViews != null && this.skuCountViews.size() > 0){
            this.skuCountViews.clear();
            this.skuCountViews = null;
        }
        this.skuCountViews = new ArrayList<>();
        if (this.freezeCountViews != null && this.freezeCountViews.size() > 0){
            this.freezeCountViews.clear();
            this.freezeCountViews = null;
        }
        this.freezeCountViews = new ArrayList<>();
        if (skuArrayList != null && skuArrayList.size() > 0){
            for (int i = 0;i < skuArrayList.size();i++){
                Sku sku = skuArrayList.get(i);
                if (sku != null){
                    // Inflating with the row container as parent but without attaching lets the
                    // row keep the layout params from its XML. The row is added to the container
                    // at the end of the pass.
                    View view = inflater.inflate(R.layout.item_update_skus,skuDescLayout,false);
                    TextView skuIdTextView = (TextView) view.findViewById(R.id.skuIdTextView);
                    TextView skuIdValTextView = (TextView) view.findViewById(R.id.skuidValTextView);
                    // This view is recorded as the source of the id sent on update; the second
                    // view shows the same text.
                    this.skuIdViews.add(skuIdTextView);
                    String skuId = sku.getSkuId();
                    if (!StringUtils.isEmpty(skuId)){
                        skuIdTextView.setText(skuId);
                        skuIdValTextView.setText(skuId);
                    }else{
                        skuIdTextView.setText("");
                        skuIdValTextView.setText("");
                    }
                    TextView skuNameValTextView = (TextView) view.findViewById(R.id.skuNameValTextView);
                    String skuName = sku.getAttrNames();
                    if (!StringUtils.isEmpty(skuName)){
                        skuNameValTextView.setText(skuName);
                    }else{
                        // SKUs without attribute names are labelled with a default-attribute text.
                        skuNameValTextView.setText("默认属性");
                    }
                    EditText skuCountValEditText = (EditText) view.findViewById(R.id.skuCountValEditText);
                    this.skuCountViews.add(skuCountValEditText);
                    skuCountValEditText.setText(sku.getSellableCount());
                    TextView skuFreezeCountValTextView = (TextView) view.findViewById(R.id.skuFreezeCountValTextView);
                    this.freezeCountViews.add(skuFreezeCountValTextView);
                    // The frozen count sits in a TextView rather than an EditText, yet it still
                    // feeds the sum in buildUpdateData.
                    skuFreezeCountValTextView.setText(sku.getLock_number());
                    skuDescLayout.addView(view);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.updateButton:
                String jsonData = buildUpdateData();
                // The tags are keyed by resource ids, so the listener reads the JSON with
                // getTag(R.id.sku_update_data) and the ids with getTag(R.id.sku_update_ids). When
                // the ids come out empty, that tag keeps its earlier value, or null if it was
                // never set.
                if (!StringUtils.isEmpty(jsonData)){
                    view.setTag(R.id.sku_update_data,jsonData);
                    String ids = buildSkuIds();
                    if (!StringUtils.isEmpty(ids)){
                        view.setTag(R.id.sku_update_ids,ids);
                    }
                    // No dismiss follows, so closing the dialog is up to the listener.
                    this.listener.onUpdate(view);
                }
                break;
            default:
                break;
        }
    }

    public interface OnSkuUpdateListener{
        void onUpdate(View view);
    }
}
