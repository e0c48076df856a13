/*
 * Runs two parts inside one dialog: a list of the member's addresses with a chosen-address line
 * and confirm button, and a hidden new-address form with three cascading region lists. All taps
 * land in onClick, which tells them apart by view id or by which list holds the tapped row's tag.
 * The lists and the chosen line are filled by calls from outside: setAddresses first, setRegions
 * before setSelectedAddress, and setCities and setDistricts after province and city taps. The
 * picked province, city and district are kept in fields and compared by identity when the lists
 * are redrawn.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.AddressInfo;
import com.renreren.merchant.bean.jinguanjia.Merchant;
import com.renreren.merchant.bean.jinguanjia.Region;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * The address picker of the order form (AddOrderActivity). It lists the member's addresses; a tapped
 * one goes to onAddressChosen, which loads its regions and hands it back (setSelectedAddress), and
 * "使用该地址" hands it on to onAddressTagClicked (as the tag cur_address_info). The last row
 * ("new") opens the form of a new address: a province (onDeliveryRuleSelected loads its cities), a
 * city (onPaymentSelected loads its districts), a district, the address, the receiver, the ID card,
 * and "保存地址", which hands it on to onIdCardSubmit.
 */
public class AddressPickerDialog extends Dialog implements View.OnClickListener {

    /** A province was chosen (its id and name): its cities are wanted. */
    public interface OnDeliveryRuleSelectedListener {
        void onDeliveryRuleSelected(View view, String regionId, String regionName);
    }

    /** A new address to save. isDefault is "true" or "false". */
    public interface OnIdCardSubmitListener {
        void onIdCardSubmit(String regionId, String provinceName, String cityName, String address, String userName, String mobile,
                            String idCardName, String idCardNum, String isDefault);
    }

    /** One of the member's addresses was tapped. */
    public interface OnAddressChosenListener {
        void onAddressChosen(AddressInfo address);
    }

    /** The delivery rules of a shop were chosen (DeliveryRuleDialog). */
    public interface OnCartRefreshListener {
        void onCartRefresh(View view, Object... args);
    }

    /** The payment of a shop was chosen (PaymentDialog). */
    public interface OnItemsChangedListener {
        void onItemsChanged(View view, Object... args);
    }

    public Context context;
    public OnDeliveryRuleSelectedListener provinceListener;
    public DeliveryRuleDialog.OnPaymentSelectedListener cityListener;
    public OnIdCardSubmitListener submitListener;
    public OnAddressChosenListener chosenListener;
    public PaymentDialog.OnAddressTagClickedListener confirmListener;

    public LinearLayout addressListLayout;
    public TextView chosenTextView;
    public TextView confirmTextView;
    public LinearLayout newAddressLayout;
    public LinearLayout provinceListLayout;
    public LinearLayout cityListLayout;
    public LinearLayout districtListLayout;
    public EditText addressEditText;
    public EditText userNameEditText;
    public EditText mobileEditText;
    public EditText idCardNameEditText;
    public EditText idCardNumEditText;
    public CheckBox defaultCheckBox;

    public ArrayList<AddressInfo> addresses;
    public List<Region> regions;
    /**
     * The three region lists start empty so the contains checks in onClick work before any list
     * arrives.
     */
    public List<Merchant> provinces = new ArrayList<>();
    public List<Merchant> cities = new ArrayList<>();
    public List<Merchant> districts = new ArrayList<>();
    /**
     * The current picks; a row shows as chosen only if it is the same object, so a reloaded list
     * of equal but new objects shows none chosen.
     */
    public Merchant province;
    public Merchant city;
    public Merchant district;

    public AddressPickerDialog(Context context, OnDeliveryRuleSelectedListener provinceListener,
                               DeliveryRuleDialog.OnPaymentSelectedListener cityListener, OnIdCardSubmitListener submitListener,
                               OnAddressChosenListener chosenListener, PaymentDialog.OnAddressTagClickedListener confirmListener, int theme) {
        super(context, theme);
        this.context = context;
        this.provinceListener = provinceListener;
        this.cityListener = cityListener;
        this.submitListener = submitListener;
        this.chosenListener = chosenListener;
        this.confirmListener = confirmListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_picker, null);
        addressListLayout = (LinearLayout) view.findViewById(R.id.addressListLayout);
        chosenTextView = (TextView) view.findViewById(R.id.chosenAddressTextView);
        confirmTextView = (TextView) view.findViewById(R.id.okTextView);
        confirmTextView.setOnClickListener(this);
        newAddressLayout = (LinearLayout) view.findViewById(R.id.newAddressLayout);
        provinceListLayout = (LinearLayout) view.findViewById(R.id.provinceListLayout);
        cityListLayout = (LinearLayout) view.findViewById(R.id.cityListLayout);
        districtListLayout = (LinearLayout) view.findViewById(R.id.districtListLayout);
        addressEditText = (EditText) view.findViewById(R.id.addressEditText);
        userNameEditText = (EditText) view.findViewById(R.id.userNameEditText);
        mobileEditText = (EditText) view.findViewById(R.id.mobileEditText);
        idCardNameEditText = (EditText) view.findViewById(R.id.idcardNameEditText);
        idCardNumEditText = (EditText) view.findViewById(R.id.idcardNumEditText);
        defaultCheckBox = (CheckBox) view.findViewById(R.id.defaultCheckBox);
        view.findViewById(R.id.submitTextView).setOnClickListener(this);
        setContentView(view);
    }

    public void setAddresses(ArrayList<AddressInfo> addresses) {
        this.addresses = addresses;
        showAddresses();
        // A fresh list clears any shown choice and hides the new-address form, so the dialog opens
        // on the list alone.
        setSelectedAddress(null);
        newAddressLayout.setVisibility(View.GONE);
    }

    public void showAddresses() {
        addressListLayout.removeAllViews();
        // The addresses must be set through setAddresses before this or any address tap, as both
        // iterate them unchecked.
        for (AddressInfo address : addresses) {
            // The "new" row shows only its address field as its label; others read region,
            // address, receiver and mobile, e.g. region "R", address "X", user "U", mobile "M"
            // give "RX U(M)".
            String text = "new".equals(address.getId()) ? address.getAddress()
                    : address.getRegionName() + address.getAddress() + " " + address.getUserName() + "(" + address.getMobile() + ")";
            ChoiceDialog.addRow(context, addressListLayout, text, address.isSelect(), address, this);
        }
    }

    /** The regions from the top down to the region of the address tapped. */
    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    /** Shows the address tapped, with its regions, to be used; null shows none. */
    public void setSelectedAddress(AddressInfo address) {
        // The "new" row is never an address to use, so it hides the confirm button as null does.
        if (address == null || "new".equals(address.getId())) {
            chosenTextView.setText("");
            confirmTextView.setVisibility(View.GONE);
            return;
        }
        StringBuilder path = new StringBuilder();
        if (regions != null) {
            for (Region region : regions) {
                // Regions with a null or "0" parent are left out: for [one with parent "0", a
                // province with parent "1", a city with parent "2"] the path is the province name
                // plus the city name.
                if (!"0".equals(region.getParentId()) && region.getParentId() != null) {
                    path.append(region.getName());
                }
            }
        }
        // With no path, the address's own region name is used instead, e.g. when setRegions has
        // not been called or held only top regions.
        chosenTextView.setText("配送至：" + (path.length() > 0 ? path : address.getRegionName()) + address.getAddress()
                + " " + address.getUserName() + "(" + address.getMobile() + ")");
        // The confirm button carries the address so the listener can read it from the view it is
        // given.
        confirmTextView.setTag(R.id.cur_address_info, address);
        confirmTextView.setVisibility(View.VISIBLE);
    }

    public void setProvinces(List<Merchant> provinces) {
        this.provinces = provinces;
        // Redraws the list with the current pick checked; called again with the same list after a
        // tap just to move the check.
        showRegions(provinceListLayout, provinces, province);
    }

    public void setCities(List<Merchant> cities) {
        this.cities = cities;
        showRegions(cityListLayout, cities, city);
    }

    public void setDistricts(List<Merchant> districts) {
        this.districts = districts;
        showRegions(districtListLayout, districts, district);
    }

    public void showRegions(LinearLayout list, List<Merchant> regions, Merchant chosen) {
        list.removeAllViews();
        for (Merchant region : regions) {
            ChoiceDialog.addRow(context, list, region.getName(), region == chosen, region, this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Object item = view.getTag();
        // Order matters: the two buttons by id first, then address rows by tag type, then region
        // rows by list membership, tested province, city, district.
        if (id == R.id.okTextView) {
            dismiss();
            // Dismissed before the listener runs; the address goes along only as the tag on the
            // view.
            confirmListener.onAddressTagClicked(view);
        } else if (id == R.id.submitTextView) {
            submit();
        } else if (item instanceof AddressInfo) {
            for (AddressInfo address : addresses) {
                // Only the tapped address stays selected; the others are cleared by identity.
                address.setSelect(address == item);
            }
            showAddresses();
            boolean isNew = "new".equals(((AddressInfo) item).getId());
            newAddressLayout.setVisibility(isNew ? View.VISIBLE : View.GONE);
            // The chosen line stays empty until setSelectedAddress is called with the address; the
            // "new" row goes no further than showing the form.
            setSelectedAddress(null);
            if (!isNew) {
                chosenListener.onAddressChosen((AddressInfo) item);
            }
        } else if (provinces.contains(item)) {
            province = (Merchant) item;
            // A new province voids the city and district below it and empties their lists, so a
            // district of another province cannot be saved.
            city = null;
            district = null;
            setProvinces(provinces);
            setCities(new ArrayList<Merchant>());
            setDistricts(new ArrayList<Merchant>());
            provinceListener.onDeliveryRuleSelected(view, province.getId(), province.getName());
        } else if (cities.contains(item)) {
            city = (Merchant) item;
            // A new city voids only the district and empties the district list; the province
            // stays.
            district = null;
            setCities(cities);
            setDistricts(new ArrayList<Merchant>());
            cityListener.onPaymentSelected(view, city.getId(), city.getName());
        } else if (districts.contains(item)) {
            district = (Merchant) item;
            setDistricts(districts);
        }
    }

    /** Hands the new address on, once a district is chosen. */
    public void submit() {
        // The district is the only check: it is cleared on every province or city tap, and
        // province and city are read without one.
        if (district == null) {
            ToastUtils.showToast(context, "请选择所在地区");
            return;
        }
        // The district's id is the region id sent; the text fields are trimmed, so " 12 " goes as
        // "12", and the checkbox becomes "true" or "false".
        submitListener.onIdCardSubmit(district.getId(), province.getName(), city.getName(),
                addressEditText.getText().toString().trim(), userNameEditText.getText().toString().trim(),
                mobileEditText.getText().toString().trim(), idCardNameEditText.getText().toString().trim(),
                idCardNumEditText.getText().toString().trim(), String.valueOf(defaultCheckBox.isChecked()));
    }
}
