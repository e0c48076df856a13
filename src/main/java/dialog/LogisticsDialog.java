/*
 * Builds a dialog in which a merchant either marks an order as needing no shipment or enters up to
 * five carrier and waybill pairs, then hands them to a confirm callback. The row-1 controls always
 * exist, and rows 2 to 5 are layouts that the add and remove buttons show or hide, with
 * visibleRowCount tracking how many are open. Spinner listeners and text watchers copy each row's
 * choice into the selectedLogisticsIdN and waybillNoN fields as the user edits, so confirming only
 * has to read those fields. Scan buttons ask the owning activity to start a scan tagged with a
 * source key, and the activity must later pass that key back to fillScanResult.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapter.LogisticsSpinnerAdapter;
import com.renreren.merchant.R;
import com.renreren.merchant.activity.OrderDetailActivityV2;
import com.renreren.merchant.bean.merchant.Logistics;
import util.StringUtils;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is its own click listener for every button and image and its own listener for the
 * no-shipment checkbox, so all routing happens in onClick and onCheckedChanged by view id.
 */
public class LogisticsDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public Context context;
    public OrderDetailActivityV2 activity;
    public String orderId;
    /**
     * Passed unchanged to OnConfirmListener; onCheckedChanged switches it between "1" (rows shown)
     * and "0" (checkbox checked, rows hidden).
     */
    public String logisticsMode = "1";  // 是否无需物流  0--无需物流  1--填写物流
    /**
     * One list backs all five spinner adapters, so a spinner position always indexes this same
     * list; updateAdapters replaces null with an empty list before any adapter is built.
     */
    public List<Logistics> logisticsList;
    public String deliveryRuleName;
    // 物流公司ID1-5，运单号1-5
    public String selectedLogisticsId1;
    public String selectedLogisticsId2;
    public String selectedLogisticsId3;
    public String selectedLogisticsId4;
    public String selectedLogisticsId5;
    /**
     * Each waybill holds the last text its row's watcher accepted; it stays null until that row's
     * text first changes, and it is sent on confirm even when its row is hidden.
     */
    public String waybillNo1;
    public String waybillNo2;
    public String waybillNo3;
    public String waybillNo4;
    public String waybillNo5;
    /**
     * String.matches needs the whole text to fit, so "SF123" passes while "SF-123" fails; the star
     * also lets a zero-length string pass.
     */
    public String waybillPattern = "[a-zA-Z\\d]*";
    public TextView cancelText;
    public TextView okText;
    public TextView orderIdText;
    public TextView logisticsText1;
    public TextView waybillText1;
    public ImageView scanView1;
    public ImageView scanView2;
    public ImageView scanView3;
    public ImageView scanView4;
    public ImageView scanView5;
    public TextView logisticsText2;
    public TextView waybillText2;
    public EditText waybillEdit2;
    public ImageView removeView1;
    public ImageView removeView2;
    public ImageView removeView3;
    public ImageView removeView4;
    public TextView logisticsText3;
    public TextView waybillText3;
    public EditText waybillEdit3;
    public TextView logisticsText4;
    public TextView waybillText4;
    public EditText waybillEdit4;
    public TextView logisticsText5;
    public TextView waybillText5;
    public EditText waybillEdit5;
    public TextView deliveryRuleText;
    public ImageView addView;
    public Spinner logisticsSpinner1;
    public LogisticsSpinnerAdapter logisticsAdapter1;
    public CheckBox logisticsCheckBox;
    public EditText waybillEdit1;
    public RelativeLayout logisticsLayout2;
    public Spinner logisticsSpinner2;
    public LogisticsSpinnerAdapter logisticsAdapter2;
    public RelativeLayout logisticsLayout3;
    public Spinner logisticsSpinner3;
    public LogisticsSpinnerAdapter logisticsAdapter3;
    public RelativeLayout logisticsLayout4;
    public Spinner logisticsSpinner4;
    public LogisticsSpinnerAdapter logisticsAdapter4;
    public RelativeLayout logisticsLayout5;
    public Spinner logisticsSpinner5;
    public LogisticsSpinnerAdapter logisticsAdapter5;

    /**
     * Counts how many of the optional rows 2 to 5 are open, from 0 to 4; when it reaches 4 the add
     * button is hidden, and each remove button hides it again when it drops below 4.
     */
    public int visibleRowCount = 0;
    /**
     * Holds the key of the last scan button tapped; fillScanResult matches the same literal keys
     * to choose which waybill field receives the result.
     */
    public String scanSource = "";
    /**
     * Optional; when null, confirming still validates and dismisses but reports nothing.
     */
    public OnConfirmListener listener;

    /**
     * Sets only the context: initViews is not called, so the layout is never inflated and every
     * view field stays null.
     */
    public LogisticsDialog(Context context){
        super(context);
        this.context = context;
    }

    /**
     * The dialog constructor that builds the UI; every argument is stored before initViews runs
     * because initViews reads orderId, deliveryRuleName and logisticsList.
     */
    public LogisticsDialog(Context context, OrderDetailActivityV2 activity, OnConfirmListener listener,
                                String orderId, List<Logistics> logisticsList, String deliveryRuleName){
        super(context);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.orderId = orderId;
        this.logisticsList = logisticsList;
        this.deliveryRuleName = deliveryRuleName;

        initViews();
    }

    /**
     * 初始化View
     */
    public final void initViews(){
        // Inflates the layout, binds each row's spinner, waybill editor, scan and remove buttons,
        // marks rows 2 to 5 as hidden by tag, fills the spinners through updateAdapters and only
        // then installs the layout as content.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_fill_logistics_v2, null);

        cancelText = layout.findViewById(R.id.cancelBtnTextView);
        cancelText.setOnClickListener(this);
        okText = layout.findViewById(R.id.okBtnTextView);
        okText.setOnClickListener(this);
        orderIdText = layout.findViewById(R.id.orderIdTextView);
        // The prefix reads "order number:" and is followed by orderId as given, so a null id is
        // shown as the text null.
        orderIdText.setText("订单号：" + orderId);
        logisticsText1 = layout.findViewById(R.id.logisticsTextView);
        waybillText1 = layout.findViewById(R.id.waybillTextView);
        logisticsCheckBox = layout.findViewById(R.id.logisticsCheckbox);
        // Registered before any rows are touched, so toggling the checkbox later drives
        // onCheckedChanged to hide or reset every row.
        logisticsCheckBox.setOnCheckedChangeListener(this);

        logisticsSpinner1 = layout.findViewById(R.id.logisticsSpinner);
        // The position is used directly as an index into logisticsList because the adapter wraps
        // that list; a null entry or null id leaves the previously stored id in place.
        logisticsSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(logisticsList.get(position) != null && logisticsList.get(position).getId() != null){
                    selectedLogisticsId1 = logisticsList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        waybillEdit1 = layout.findViewById(R.id.waybillEditText);
        waybillEdit1.addTextChangedListener(new TextWatcher() {
            // Each watcher keeps its own snapshot, refreshed before every edit, so a rejected edit
            // can be rolled back to exactly what was shown before it.
            String oldContent = "";   //文本原来的值
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldContent = s.toString(); //文本原来的值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //文本符合预定义规则或为空时保存运单号
                if (editable.toString().matches(waybillPattern) || "".equals(editable.toString())) {
                    waybillNo1 = editable.toString();
                } else { //只允许输入数字和字母，其他格式恢复原来的值
                    // setText runs this watcher again with the old text, which passed before, so
                    // the second pass stores it. Example: typing "-" after "AB1" gives "AB1-",
                    // which fails and is reverted to "AB1".
                    waybillEdit1.setText(oldContent);
                }
            }
        });
        scanView1 = layout.findViewById(R.id.scanImageView);
        scanView1.setOnClickListener(this);
        logisticsLayout2 = layout.findViewById(R.id.logisticsRelativeLayout2);
        // The add handler opens only rows whose tag is exactly "false", so each optional row must
        // start with this tag or it could never be added.
        logisticsLayout2.setTag(R.id.logistics_view_isshow, "false");
        logisticsText2 = layout.findViewById(R.id.logisticsTextView2);
        logisticsSpinner2 = layout.findViewById(R.id.logisticsSpinner2);
        logisticsSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(logisticsList.get(position) != null && logisticsList.get(position).getId() != null){
                    selectedLogisticsId2 = logisticsList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        waybillText2 = layout.findViewById(R.id.waybillTextView2);
        waybillEdit2 = layout.findViewById(R.id.waybillEditText2);
        waybillEdit2.addTextChangedListener(new TextWatcher() {
            String oldContent = "";   //文本原来的值
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldContent = s.toString(); //文本原来的值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //文本符合预定义规则或为空时保存运单号
                if (editable.toString().matches(waybillPattern) || "".equals(editable.toString())) {
                    waybillNo2 = editable.toString();
                } else { //只允许输入数字和字母，其他格式恢复原来的值
                    waybillEdit2.setText(oldContent);
                }

            }
        });
        scanView2 = layout.findViewById(R.id.scanImageView2);
        scanView2.setOnClickListener(this);
        // Remove buttons are numbered one lower than the rows they clear: removeImg1 clears row 2,
        // removeImg4 clears row 5.
        removeView1 = layout.findViewById(R.id.removeImg1);
        removeView1.setOnClickListener(this);
        logisticsLayout3 = layout.findViewById(R.id.logisticsRelativeLayout3);
        logisticsLayout3.setTag(R.id.logistics_view_isshow, "false");
        logisticsText3 = layout.findViewById(R.id.logisticsTextView3);
        logisticsSpinner3 = layout.findViewById(R.id.logisticsSpinner3);
        logisticsSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(logisticsList.get(position) != null && logisticsList.get(position).getId() != null){
                    selectedLogisticsId3 = logisticsList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        waybillText3 = layout.findViewById(R.id.waybillTextView3);
        waybillEdit3 = layout.findViewById(R.id.waybillEditText3);
        waybillEdit3.addTextChangedListener(new TextWatcher() {
            String oldContent = "";   //文本原来的值
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldContent = s.toString(); //文本原来的值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //文本符合预定义规则或为空时保存运单号
                if (editable.toString().matches(waybillPattern) || "".equals(editable.toString())) {
                    waybillNo3 = editable.toString();
                } else { //只允许输入数字和字母，其他格式恢复原来的值
                    waybillEdit3.setText(oldContent);
                }
            }
        });
        scanView3 = layout.findViewById(R.id.scanImageView3);
        scanView3.setOnClickListener(this);
        removeView2 = layout.findViewById(R.id.removeImg2);
        removeView2.setOnClickListener(this);
        logisticsLayout4 = layout.findViewById(R.id.logisticsRelativeLayout4);
        logisticsLayout4.setTag(R.id.logistics_view_isshow, "false");
        logisticsText4 = layout.findViewById(R.id.logisticsTextView4);
        logisticsSpinner4 = layout.findViewById(R.id.logisticsSpinner4);
        logisticsSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(logisticsList.get(position) != null && logisticsList.get(position).getId() != null){
                    selectedLogisticsId4 = logisticsList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        waybillText4 = layout.findViewById(R.id.waybillTextView4);
        waybillEdit4 = layout.findViewById(R.id.waybillEditText4);
        waybillEdit4.addTextChangedListener(new TextWatcher() {
            String oldContent = "";   //文本原来的值
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldContent = s.toString(); //文本原来的值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //文本符合预定义规则或为空时保存运单号
                if (editable.toString().matches(waybillPattern) || "".equals(editable.toString())) {
                    waybillNo4 = editable.toString();
                } else { //只允许输入数字和字母，其他格式恢复原来的值
                    waybillEdit4.setText(oldContent);
                }

            }
        });
        scanView4 = layout.findViewById(R.id.scanImageView4);
        scanView4.setOnClickListener(this);
        removeView3 = layout.findViewById(R.id.removeImg3);
        removeView3.setOnClickListener(this);
        logisticsLayout5 = layout.findViewById(R.id.logisticsRelativeLayout5);
        logisticsLayout5.setTag(R.id.logistics_view_isshow, "false");
        logisticsText5 = layout.findViewById(R.id.logisticsTextView5);
        logisticsSpinner5 = layout.findViewById(R.id.logisticsSpinner5);
        logisticsSpinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(logisticsList.get(position) != null && logisticsList.get(position).getId() != null){
                    selectedLogisticsId5 = logisticsList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        waybillText5 = layout.findViewById(R.id.waybillTextView5);
        waybillEdit5 = layout.findViewById(R.id.waybillEditText5);
        waybillEdit5.addTextChangedListener(new TextWatcher() {
            String oldContent = "";   //文本原来的值
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldContent = s.toString(); //文本原来的值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //文本符合预定义规则或为空时保存运单号
                if (editable.toString().matches(waybillPattern) || "".equals(editable.toString())) {
                    waybillNo5 = editable.toString();
                } else { //只允许输入数字和字母，其他格式恢复原来的值
                    waybillEdit5.setText(oldContent);
                }

            }
        });
        scanView5 = layout.findViewById(R.id.scanImageView5);
        scanView5.setOnClickListener(this);
        removeView4 = layout.findViewById(R.id.removeImg4);
        removeView4.setOnClickListener(this);
        addView = layout.findViewById(R.id.addImg);
        addView.setOnClickListener(this);
        deliveryRuleText = layout.findViewById(R.id.deliveryRuleNameTextView);
        deliveryRuleText.setText("配送方式：" + deliveryRuleName);

        // Must follow the findViewById calls because updateAdapters sets adapters on the spinner
        // fields and would fail if they were still null.
        updateAdapters();
        setContentView(layout);
    }

    /**
     * On the first call builds one adapter per spinner over logisticsList; on later calls only
     * notifies the existing adapters, so new carriers must be put into the list those adapters
     * were given before calling it.
     */
    public final void updateAdapters(){
        // A null list becomes empty here, which keeps the adapters and the position lookups in the
        // spinner listeners working on an empty list.
        if(logisticsList == null){
            logisticsList = new ArrayList<>();
        }

        // Each adapter is created once and is null only before the first call; that null check is
        // what separates setup from refresh.
        if(logisticsAdapter1 == null){
            logisticsAdapter1 = new LogisticsSpinnerAdapter(context, logisticsList);
            logisticsSpinner1.setAdapter(logisticsAdapter1);
        }else {
            logisticsAdapter1.notifyDataSetChanged();
        }
        if(logisticsAdapter2 == null){
            logisticsAdapter2 = new LogisticsSpinnerAdapter(context, logisticsList);
            logisticsSpinner2.setAdapter(logisticsAdapter2);
        }else {
            logisticsAdapter2.notifyDataSetChanged();
        }
        if(logisticsAdapter3 == null){
            logisticsAdapter3 = new LogisticsSpinnerAdapter(context, logisticsList);
            logisticsSpinner3.setAdapter(logisticsAdapter3);
        }else {
            logisticsAdapter3.notifyDataSetChanged();
        }
        if(logisticsAdapter4 == null){
            logisticsAdapter4 = new LogisticsSpinnerAdapter(context, logisticsList);
            logisticsSpinner4.setAdapter(logisticsAdapter4);
        }else {
            logisticsAdapter4.notifyDataSetChanged();
        }
        if(logisticsAdapter5 == null){
            logisticsAdapter5 = new LogisticsSpinnerAdapter(context, logisticsList);
            logisticsSpinner5.setAdapter(logisticsAdapter5);
        }else {
            logisticsAdapter5.notifyDataSetChanged();
        }
    }

    /**
     * 扫码填充
     * @param source 扫码的来源
     * @param codeNo  扫码的结果
     */
    public void fillScanResult(String source,String codeNo){
        // An empty scan result only shows a toast; a result with an empty or unknown source is
        // dropped without notice.
        if(!StringUtils.isEmpty(codeNo)){
            if(!StringUtils.isEmpty(source)){
                // These keys must match the ones onClick stores in scanSource, since the activity
                // passes the same string back.
                if("scanImageView".equals(source)){
                    // The scanned text goes through the row's watcher like typed input, so a code
                    // with characters outside letters and digits is rejected and the field reverts
                    // to its previous text.
                    waybillEdit1.setText(codeNo);
                }else if("scanImageView2".equals(source)){
                    waybillEdit2.setText(codeNo);
                }else if("scanImageView3".equals(source)){
                    waybillEdit3.setText(codeNo);
                }else if("scanImageView4".equals(source)){
                    waybillEdit4.setText(codeNo);
                }else if("scanImageView5".equals(source)){
                    waybillEdit5.setText(codeNo);
                }
            }
        }else {
            // The toast reads "no result recognised".
            ToastUtils.show(context, "未识别到结果");
        }
    }

    /**
     * Checking means no shipment: every row is hidden and mode becomes "0". Unchecking shows row 1
     * again, closes rows 2 to 5 and clears their values so that only row 1 is open afterwards.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 如果不选中，显示物流信息
        if(isChecked){
            // 选中状态
            logisticsText1.setVisibility(View.GONE);
            waybillText1.setVisibility(View.GONE);
            logisticsSpinner1.setVisibility(View.GONE);
            waybillEdit1.setVisibility(View.GONE);
            logisticsLayout2.setVisibility(View.GONE);
            logisticsLayout3.setVisibility(View.GONE);
            logisticsLayout4.setVisibility(View.GONE);
            logisticsLayout5.setVisibility(View.GONE);
            addView.setVisibility(View.GONE);
            // Resetting the count to 0 matches the closed optional rows, so later add clicks start
            // again at row 2.
            visibleRowCount = 0;
            // The entered ids and waybill text are kept in their fields; with mode "0" the confirm
            // check skips them, but they are still passed to the listener.
            logisticsMode = "0";
        }else {
            // 未选中
            logisticsText1.setVisibility(View.VISIBLE);
            waybillText1.setVisibility(View.VISIBLE);
            logisticsSpinner1.setVisibility(View.VISIBLE);
            waybillEdit1.setVisibility(View.VISIBLE);
            logisticsLayout2.setVisibility(View.GONE);
            // The tag goes back to "false" along with the visibility, so the add handler treats
            // the row as free again.
            logisticsLayout2.setTag(R.id.logistics_view_isshow, "false");
            // A change of selection is reported to the row's item listener, so the stored id
            // follows the first list entry instead of becoming null.
            logisticsSpinner2.setSelection(0, true);
            // Clearing the text goes through the row's watcher, which stores an empty waybill, not
            // null.
            waybillEdit2.setText("");
            logisticsLayout3.setVisibility(View.GONE);
            logisticsLayout3.setTag(R.id.logistics_view_isshow, "false");
            logisticsSpinner3.setSelection(0, true);
            waybillEdit3.setText("");
            logisticsLayout4.setVisibility(View.GONE);
            logisticsLayout4.setTag(R.id.logistics_view_isshow, "false");
            logisticsSpinner4.setSelection(0, true);
            waybillEdit4.setText("");
            logisticsLayout5.setVisibility(View.GONE);
            logisticsLayout5.setTag(R.id.logistics_view_isshow, "false");
            logisticsSpinner5.setSelection(0, true);
            waybillEdit5.setText("");
            addView.setVisibility(View.VISIBLE);
            visibleRowCount = 0;
            // Row 1 is required again, so the confirm check will demand its carrier and waybill.
            logisticsMode = "1";
        }
    }

    /**
     * Routes every registered button by id: scan buttons, remove and add buttons for rows 2 to 5,
     * cancel and confirm.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each scan case records its key first, so fillScanResult can send the result to the
            // right row even though the scan runs in the activity.
            case R.id.scanImageView:
                // 第一行扫码
                scanSource = "scanImageView";
                if(activity != null){
                    // Without an activity, only scanSource changes and no scan starts.
                    activity.startScan(scanSource);
                }
                break;
            case R.id.scanImageView2:
                // 第二行扫码
                scanSource = "scanImageView2";
                if(activity != null){
                    activity.startScan(scanSource);
                }
                break;
            case R.id.scanImageView3:
                // 第三行扫码
                scanSource = "scanImageView3";
                if(activity != null){
                    activity.startScan(scanSource);
                }
                break;
            case R.id.scanImageView4:
                // 第四行扫码
                scanSource = "scanImageView4";
                if(activity != null){
                    activity.startScan(scanSource);
                }
                break;
            case R.id.scanImageView5:
                // 第五行扫码
                scanSource = "scanImageView5";
                if(activity != null){
                    activity.startScan(scanSource);
                }
                break;
            // Each spinner case reads the current selection and maps it through logisticsList, the
            // same position lookup the item-selected listeners use.
            case R.id.logisticsSpinner:
                // 第一个物流公司
                int selectedPosition1 = logisticsSpinner1.getSelectedItemPosition();
                selectedLogisticsId1 = logisticsList.get(selectedPosition1).getId();
                break;
            case R.id.logisticsSpinner2:
                // 第二个物流公司
                int selectedPosition2 = logisticsSpinner2.getSelectedItemPosition();
                selectedLogisticsId2 = logisticsList.get(selectedPosition2).getId();
                break;
            case R.id.logisticsSpinner3:
                // 第三个物流公司
                int selectedPosition3 = logisticsSpinner3.getSelectedItemPosition();
                selectedLogisticsId3 = logisticsList.get(selectedPosition3).getId();
                break;
            case R.id.logisticsSpinner4:
                // 第四个物流公司
                int selectedPosition4 = logisticsSpinner4.getSelectedItemPosition();
                selectedLogisticsId4 = logisticsList.get(selectedPosition4).getId();
                break;
            case R.id.logisticsSpinner5:
                // 第五个物流公司
                int selectedPosition5 = logisticsSpinner5.getSelectedItemPosition();
                selectedLogisticsId5 = logisticsList.get(selectedPosition5).getId();
                break;
            // Closes row 2: hides it, marks it free for the add handler and clears its spinner and
            // text so stale values are not sent.
            case R.id.removeImg1:
                // 删除第2个配送商
                if(visibleRowCount > 0){
                    // A count of 4 means the add button was hidden when the last row opened, so it
                    // is shown again before the count drops.
                    if(visibleRowCount == 4){
                        addView.setVisibility(View.VISIBLE);
                    }
                    visibleRowCount--;
                    logisticsLayout2.setVisibility(View.GONE);
                    logisticsLayout2.setTag(R.id.logistics_view_isshow, "false");
                    // The reset is reported through the row's item listener, so
                    // selectedLogisticsId2 becomes the first entry's id and not null.
                    logisticsSpinner2.setSelection(0, true);
                    waybillEdit2.setText("");
                }
                break;
            case R.id.removeImg2:
                // 删除第3个配送商
                if(visibleRowCount > 0){
                    if(visibleRowCount == 4){
                        addView.setVisibility(View.VISIBLE);
                    }
                    visibleRowCount--;
                    logisticsLayout3.setVisibility(View.GONE);
                    logisticsLayout3.setTag(R.id.logistics_view_isshow, "false");
                    logisticsSpinner3.setSelection(0, true);
                    waybillEdit3.setText("");
                }
                break;
            case R.id.removeImg3:
                // 删除第4个配送商
                if(visibleRowCount > 0){
                    if(visibleRowCount == 4){
                        addView.setVisibility(View.VISIBLE);
                    }
                    visibleRowCount--;
                    logisticsLayout4.setVisibility(View.GONE);
                    logisticsLayout4.setTag(R.id.logistics_view_isshow, "false");
                    logisticsSpinner4.setSelection(0, true);
                    waybillEdit4.setText("");
                }
                break;
            case R.id.removeImg4:
                // 删除第5个配送商
                if(visibleRowCount > 0){
                    if(visibleRowCount == 4){
                        addView.setVisibility(View.VISIBLE);
                    }
                    visibleRowCount--;
                    logisticsLayout5.setVisibility(View.GONE);
                    logisticsLayout5.setTag(R.id.logistics_view_isshow, "false");
                    logisticsSpinner5.setSelection(0, true);
                    waybillEdit5.setText("");
                }
                break;
            // Opens the first free row, searching from row 2 to row 5, so removed rows are
            // refilled before later ones. Example: with rows 2 and 4 open (count 2), a click opens
            // row 3 and the count becomes 3.
            case R.id.addImg:
                // 增加一行
                if(visibleRowCount < 4){
                    addView.setVisibility(View.VISIBLE);
                    // The tag holds a string, not a Boolean; an empty tag is passed over just like
                    // "true".
                    String temp = (String) logisticsLayout2.getTag(R.id.logistics_view_isshow);
                    boolean isExist = StringUtils.isEmpty(temp);
                    if((!isExist) && "false".equals(temp)){
                        // logisticsLayout2不可见，设置为可见
                        visibleRowCount++;
                        logisticsLayout2.setVisibility(View.VISIBLE);
                        logisticsLayout2.setTag(R.id.logistics_view_isshow, "true");
                        // Opening the fourth optional row makes five rows with row 1, so the add
                        // button is hidden until a row is removed.
                        if(visibleRowCount == 4){
                            addView.setVisibility(View.GONE);
                        }
                    }else {
                        temp = (String) logisticsLayout3.getTag(R.id.logistics_view_isshow);
                        isExist = StringUtils.isEmpty(temp);
                        if((!isExist) && "false".equals(temp)){
                            // logisticsLayout3不可见，设置为可见
                            visibleRowCount++;
                            logisticsLayout3.setVisibility(View.VISIBLE);
                            logisticsLayout3.setTag(R.id.logistics_view_isshow, "true");
                            if(visibleRowCount == 4){
                                addView.setVisibility(View.GONE);
                            }
                        }else {
                            temp = (String) logisticsLayout4.getTag(R.id.logistics_view_isshow);
                            isExist = StringUtils.isEmpty(temp);
                            if((!isExist) && "false".equals(temp)){
                                // logisticsLayout4不可见，设置为可见
                                visibleRowCount++;
                                logisticsLayout4.setVisibility(View.VISIBLE);
                                logisticsLayout4.setTag(R.id.logistics_view_isshow, "true");
                                if(visibleRowCount == 4){
                                    addView.setVisibility(View.GONE);
                                }
                            }else {
                                temp = (String) logisticsLayout5.getTag(R.id.logistics_view_isshow);
                                isExist = StringUtils.isEmpty(temp);
                                if((!isExist) && "false".equals(temp)){
                                    // logisticsLayout5不可见，设置为可见
                                    visibleRowCount++;
                                    logisticsLayout5.setVisibility(View.VISIBLE);
                                    logisticsLayout5.setTag(R.id.logistics_view_isshow, "true");
                                    if(visibleRowCount == 4){
                                        addView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }else {
                    // 已经填写够5个物流信息
                    addView.setVisibility(View.GONE);
                    // Reached only with count 4, meaning rows 2 to 5 plus row 1 are all open; the
                    // toast says at most five carriers are supported.
                    ToastUtils.show(context, "最多只能支持5个配送商");
                }
                break;
            case R.id.cancelBtnTextView:
                // 取消
                LogisticsDialog.this.dismiss();
                break;
            // Confirming reports mode and all ten values in one call, then closes the dialog.
            case R.id.okBtnTextView:
                // 确定
                if(!logisticsCheckBox.isChecked()
                        && (StringUtils.isEmpty(selectedLogisticsId1) || StringUtils.isEmpty(waybillNo1))){
                    // Only row 1 is checked, and only when the no-shipment box is clear; rows 2 to
                    // 5 may pass null or empty values to the listener.
                    ToastUtils.showWarning(context, "请先填写配送商及运单号");
                    return;
                }
                if(listener != null){
                    // Values come from the fields, not the views, so hidden rows report whatever
                    // their watchers and spinners last stored.
                    listener.onConfirm(v, logisticsMode, selectedLogisticsId1, waybillNo1,
                            selectedLogisticsId2, waybillNo2,
                            selectedLogisticsId3, waybillNo3,
                            selectedLogisticsId4, waybillNo4,
                            selectedLogisticsId5, waybillNo5);
                }
                // Dismissal happens after the callback returns, so the listener can still read the
                // dialog's fields.
                LogisticsDialog.this.dismiss();
                break;
        }
    }

    /**
     * Receives the mode and five carrier and waybill pairs in row order; pairs for unopened rows
     * may hold null, empty text or the first carrier's id.
     */
    public interface OnConfirmListener{
        void onConfirm(View v, String logisticsMode,
                String logisticsId1, String waybillNo1,
                String logisticsId2, String waybillNo2,
                String logisticsId3, String waybillNo3,
                String logisticsId4, String waybillNo4,
                String logisticsId5, String waybillNo5);
    }

    /**
     * 运单点击监听器：view为所点击的运单行，带有bill_name和bill_no标签
     */
    public interface OnLogisticsItemClickListener{
        void onLogisticsItemClick(View view, Object... param);
    }
}
