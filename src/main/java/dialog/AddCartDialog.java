/*
 * Fills a dialog for putting one product into a cart. The constructor wires the buttons to
 * onClick; setGoodsData asks the backend for skus with this dialog as callback, and onSuccess
 * stores them and redraws the rows through showSkus. Tapping a row makes its Sku the chosen one
 * and redraws. OK reads goods, chosen and the typed amount, so setGoodsData has to run before OK
 * is usable.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductChildData;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.Sku;

import java.util.ArrayList;

import callback.ResponseCallback;
import ka.ChoiceDialog;
import retrofit2.Response;
import toast.ToastUtils;

/**
 * Puts a product into the member's cart (AddOrderChooseGoodsActivity): the product's skus (loaded
 * from the backend), a tap chooses one, and the amount; OK hands the product id, the sku id and the
 * amount (an Integer, 0 when no number was typed) on to onCartSubmit, which checks them.
 */
public class AddCartDialog extends Dialog implements View.OnClickListener, ResponseCallback {

    public interface OnCartSubmitListener {
        void onCartSubmit(View view, Object... params);
    }

    public Context context;
    public OnCartSubmitListener listener;
    public AdvertorialCateProductChildData goods;
    public ArrayList<Sku> skus = new ArrayList<>();
    /**
     * Compared by identity against the list entries in showSkus, and reset on each load.
     */
    public Sku chosen;

    public TextView nameTextView;
    public LinearLayout skuListLayout;
    public EditText amountEditText;

    public AddCartDialog(Context context, OnCartSubmitListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_cart, null);
        nameTextView = (TextView) view.findViewById(R.id.goodsNameTextView);
        skuListLayout = (LinearLayout) view.findViewById(R.id.skuListLayout);
        amountEditText = (EditText) view.findViewById(R.id.numberEditText);
        view.findViewById(R.id.cancelBtnTextView).setOnClickListener(this);
        view.findViewById(R.id.okBtnTextView).setOnClickListener(this);
        setContentView(view);
    }

    /** Shows the product and asks the backend for its skus. */
    public void setGoodsData(AdvertorialCateProductChildData goods) {
        this.goods = goods;
        nameTextView.setText(goods.getName() + "（" + goods.getMerchantName() + "）");
        ((Application) context.getApplicationContext()).serviceHelper.getProductAdmin(0, goods.getMerchantId(), goods.getProductId(),
                this, null, null);
    }

    /**
     * Rebuilds every row from scratch so that only the chosen sku is drawn as checked; each row
     * carries its Sku and reports taps to onClick.
     */
    public void showSkus() {
        skuListLayout.removeAllViews();
        for (Sku sku : skus) {
            ChoiceDialog.addRow(context, skuListLayout, sku.getAttrNames() + " ¥" + sku.getMemberPrice() + " 可售" + sku.getSellableCount(),
                    sku == chosen, sku, this);
        }
    }

    @Override
    public void onSuccess(int requestCode, Response request, Object response) {
        AddProductResponse product = (AddProductResponse) response;
        // Code "0" is success. Any other code, or a missing product, shows the backend's message
        // (or a fixed text when there is none) and keeps the old skus.
        if (product == null || !"0".equals(product.getCode()) || product.getProduct() == null) {
            ToastUtils.showToast(context, product == null || product.getMsg() == null ? "获取商品规格失败" : product.getMsg());
            return;
        }
        skus = product.getProduct().getSkus() == null ? new ArrayList<Sku>() : product.getProduct().getSkus();
        // With exactly one sku it is chosen at once. With several or none the user must tap one,
        // or OK sends an empty sku id.
        chosen = skus.size() == 1 ? skus.get(0) : null;
        showSkus();
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        ToastUtils.showToast(context, R.string.conn_time_failure);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // OK does not dismiss; the listener decides what follows from the values.
        if (id == R.id.okBtnTextView) {
            String typed = amountEditText.getText().toString().trim();
            // One to nine digits always fit in an int (at most 999999999), so valueOf cannot
            // overflow: "12" gives 12 and "007" gives 7, while "", "-3" or "1.5" give 0.
            listener.onCartSubmit(view, goods.getProductId(), chosen == null ? "" : chosen.getSkuId(),
                    typed.matches("\\d{1,9}") ? Integer.valueOf(typed) : Integer.valueOf(0));
        } else if (id == R.id.cancelBtnTextView) {
            dismiss();
        } else {
            // Any other view reaching this listener is a sku row, whose tag is its Sku.
            chosen = (Sku) view.getTag();
            showSkus();
        }
    }
}
