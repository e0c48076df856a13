/*
 * Collects order filter values and hands them to the confirm listener in one call: a
 * delivery-point flag, the receiver's name and phone, and a start and end date. Each value is kept
 * in a field while the user works. The three flag buttons set deliveryFlag and restyle themselves,
 * text watchers copy each edit into receiveName and receivePhone, and each date has an inline
 * DatePicker panel whose OK button writes a yyyy-MM-dd string. The final OK reads all of these
 * fields, checks the date order and dismisses. Reset only notifies the reset listener and
 * dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

import toast.ToastUtils;
import util.DateUtils;
import util.StringUtils;

/**
 * 筛选器弹窗
 */
public class FilterDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public OnConfirmListener confirmListener;//确认监听器

    public OnResetListener resetListener; //重置监听器

    public TextView allTextView;

    public TextView deliveryPointTextView;

    public TextView notDeliveryPointTextView;

    /**
     * "" for all, "1" for delivery points and "0" for the opposite choice. It stays null until one
     * of the three buttons is tapped and is passed to the listener as it stands.
     */
    public String deliveryFlag; //发货点标识

    public EditText receiveNameEditText;

    /**
     * Null until the field is edited; after that it holds the full current text, which may be
     * empty.
     */
    public String receiveName; //收货姓名

    public EditText receivePhoneEditText;

    public String receivePhone; //收货手机号码

    public RelativeLayout startTimeSelectLayout;

    public TextView startTimeValTextView;

    public DatePicker startDatePicker;

    public TextView startResetTextView;

    public TextView startOkTextView;

    /**
     * Null or empty means no start bound. The start OK button sets it to a yyyy-MM-dd string, and
     * the start reset button sets it to "".
     */
    public String startDate; //开始时间

    public RelativeLayout endTimeSelectLayout;

    public TextView endTimeValTextView;

    public DatePicker endDatePicker;

    public TextView endResetTextView;

    public TextView endOkTextView;

    public String endDate; //结束时间

    public TextView resetTextView;

    public TextView okTextView;

    public FilterDialog(Context context, OnConfirmListener confirmListener, OnResetListener resetListener, int theme) {
        super(context, theme);
        this.context = context;
        this.confirmListener = confirmListener;
        this.resetListener = resetListener;
        initView();
    }

    /**
     * Every clickable view below is routed to the single onClick, which dispatches on the view id,
     * so each view needs its listener attached here.
     */
    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_v2, null);
        allTextView = (TextView) view.findViewById(R.id.allTextView);
        allTextView.setOnClickListener(this);
        deliveryPointTextView = (TextView) view.findViewById(R.id.isDeliveryPointTextView);
        deliveryPointTextView.setOnClickListener(this);
        notDeliveryPointTextView = (TextView) view.findViewById(R.id.notDeliveryPointTextView);
        notDeliveryPointTextView.setOnClickListener(this);
        receiveNameEditText = (EditText) view.findViewById(R.id.receiveNameEditText);
        receiveNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole text after each change, so the field mirrors what is shown,
                // including an empty string after the text is cleared.
                receiveName = s.toString();
            }
        });
        receivePhoneEditText = (EditText) view.findViewById(R.id.receivePhoneEditText);
        receivePhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                receivePhone = s.toString();
            }
        });
        startTimeSelectLayout = (RelativeLayout) view.findViewById(R.id.startTimeSelectRelativeLayout);
        startTimeValTextView = (TextView) view.findViewById(R.id.startTimeValTextView);
        startTimeValTextView.setOnClickListener(this);
        startDatePicker = (DatePicker) view.findViewById(R.id.startDatePicker);
        startResetTextView = (TextView) view.findViewById(R.id.startResetTextView);
        startResetTextView.setOnClickListener(this);
        startOkTextView = (TextView) view.findViewById(R.id.startOkTextView);
        startOkTextView.setOnClickListener(this);

        endTimeSelectLayout = (RelativeLayout) view.findViewById(R.id.endTimeSelectRelativeLayout);
        endTimeValTextView = (TextView) view.findViewById(R.id.endTimeValTextView);
        endTimeValTextView.setOnClickListener(this);
        endDatePicker = (DatePicker) view.findViewById(R.id.endDatePicker);
        endResetTextView = (TextView) view.findViewById(R.id.endResetTextView);
        endResetTextView.setOnClickListener(this);
        endOkTextView = (TextView) view.findViewById(R.id.endOkTextView);
        endOkTextView.setOnClickListener(this);

        resetTextView = (TextView) view.findViewById(R.id.resetTextView);
        resetTextView.setOnClickListener(this);
        okTextView = (TextView) view.findViewById(R.id.okTextView);
        okTextView.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.allTextView:
                // The three flag cases differ only in the flag value and in which button gets the
                // blue border and text. The other two get the gray style, so exactly one button
                // looks selected.
                deliveryFlag = "";
                allTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
                allTextView.setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_blue));
                deliveryPointTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                deliveryPointTextView.setTextColor(context.getResources().getColor(R.color.selected_seat_text_color));
                notDeliveryPointTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                notDeliveryPointTextView.setTextColor(context.getResources().getColor(R.color.selected_seat_text_color));
                break;

            case R.id.isDeliveryPointTextView:
                deliveryFlag = "1";
                allTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                allTextView.setTextColor(context.getResources().getColor(R.color.selected_seat_text_color));
                deliveryPointTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
                deliveryPointTextView.setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_blue));
                notDeliveryPointTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                notDeliveryPointTextView.setTextColor(context.getResources().getColor(R.color.selected_seat_text_color));
                break;

            case R.id.notDeliveryPointTextView:
                deliveryFlag = "0";
                allTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                allTextView.setTextColor(context.getResources().getColor(R.color.selected_seat_text_color));
                deliveryPointTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                deliveryPointTextView.setTextColor(context.getResources().getColor(R.color.selected_seat_text_color));
                notDeliveryPointTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
                notDeliveryPointTextView.setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_blue));
                break;

            case R.id.startTimeValTextView:
                // Shows the inline picker panel. The chosen date is taken only when that panel's
                // OK button is pressed.
                startTimeSelectLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.startResetTextView:
                // Hides the panel, restores the placeholder text and empties startDate, so confirm
                // treats the range as unset.
                startTimeSelectLayout.setVisibility(View.GONE);
                startTimeValTextView.setText("请选择");
                startDate = "";
                break;

            case R.id.startOkTextView:
                startTimeSelectLayout.setVisibility(View.GONE);
                String startYearText = String.valueOf(startDatePicker.getYear());
                // DatePicker months are zero-based, so 1 is added. An index below 9 (January to
                // September) gets a leading zero, so index 2 becomes "03". Days below 10 are
                // padded the same way, so day 5 becomes "05".
                String startMonthText = String.valueOf(startDatePicker.getMonth() + 1);
                if ((startDatePicker.getMonth())< 9) {
                    startMonthText = "0" + startMonthText;

                }
                String startDayText = String.valueOf(startDatePicker.getDayOfMonth());
                if ((startDatePicker.getDayOfMonth()) < 10) {
                    startDayText = "0" + startDayText;

                }

                startDate = startYearText + "-" + startMonthText + "-" + startDayText;
                startTimeValTextView.setText(startDate);
                break;

            case R.id.endTimeValTextView:
                endTimeSelectLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.endResetTextView:
                endTimeSelectLayout.setVisibility(View.GONE);
                endTimeValTextView.setText("请选择");
                endDate = "";
                break;

            case R.id.endOkTextView:
                endTimeSelectLayout.setVisibility(View.GONE);
                // Same formatting as the start date, applied to the end picker.
                String endYearText = String.valueOf(endDatePicker.getYear());
                String endMonthText = String.valueOf(endDatePicker.getMonth() + 1);
                if ((endDatePicker.getMonth())< 9) {
                    endMonthText = "0" + endMonthText;
                }
                String endDayText = String.valueOf(endDatePicker.getDayOfMonth());
                if ((endDatePicker.getDayOfMonth()) < 10) {
                    endDayText = "0" + endDayText;
                }
                endDate = endYearText + "-" + endMonthText + "-" + endDayText;
                endTimeValTextView.setText(endDate);
                break;

            case R.id.resetTextView:
                // Only the listener is notified; the values held in this dialog's fields are kept.
                // A reset listener must be supplied, because it is called directly.
                resetListener.onResetClick(v);
                dismiss();
                break;

            case R.id.okTextView:
                // The range is checked only when both dates are set. A negative result from
                // DateUtils.compareDate is taken to mean the start falls after the end, and a
                // toast is shown instead of calling the listener.
                if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
                    long tValue = DateUtils.compareDate("yyyy-MM-dd", startDate, endDate);
                    if (tValue < 0) {
                        ToastUtils.showToast(context, "开始时间不能大于结束时间！");

                    } else {
                        // Times are appended so the range covers both whole days: the start date
                        // gets " 00:00:00" and the end date gets " 23:59:59".
                        confirmListener.onConfirm(v, deliveryFlag, receiveName, receivePhone, startDate+" 00:00:00", endDate+" 23:59:59");
                    }

                } else {
                    // If either date is missing, both bounds are sent as empty strings, so a lone
                    // start or end date is dropped.
                    confirmListener.onConfirm(v, deliveryFlag, receiveName, receivePhone, "", "");
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * 确认监听器接口
     */
    public interface OnConfirmListener {
        public void onConfirm(View v, String deliveryFlag, String receiveName, String receivePhone, String startTime, String endTime);
    }

    /**
     * 重置监听器接口：重置
     */
    public interface OnResetListener {
        public void onResetClick(View v);
    }
}
