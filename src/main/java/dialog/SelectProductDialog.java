/*
 * Lets the user pick products from a list in a RecyclerView and confirm the choice. The same
 * products list is given to ProductSelectAdapter, and getSelectedProducts later reads the isSelect
 * flag on each item. The selection is therefore carried on those item objects, not in the dialog.
 * OK closes the dialog only when at least one item is selected.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderCanSelectProductItemData;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ProductSelectAdapter;
import b4.ImageLoader;
import toast.ToastUtils;

public class SelectProductDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public List<OrderCanSelectProductItemData> products;

    public OnSelectListener listener; //选择监听器

    public int screenWidth;

    public RecyclerView recyclerView;

    public TextView cancelTextView;

    public TextView okTextView;

    public ImageLoader productListener;

    public SelectProductDialog(Context context, List<OrderCanSelectProductItemData> products, ImageLoader productListener, OnSelectListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.products = products;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.listener = listener;
        this.productListener = productListener;
        initView();
    }

    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_can_select_product_v2, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.canSelectProductRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ProductSelectAdapter adapter = new ProductSelectAdapter(context, products, productListener);
        recyclerView.setAdapter(adapter);
        cancelTextView = (TextView) view.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
        okTextView = (TextView) view.findViewById(R.id.okTextView);
        okTextView.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Keeps list order and skips null items. It returns an empty list, never null, when products
     * is null or empty.
     */
    public final List<OrderCanSelectProductItemData> getSelectedProducts() {
        List<OrderCanSelectProductItemData> selectedProducts = new ArrayList<OrderCanSelectProductItemData>();
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                OrderCanSelectProductItemData data = products.get(i);
                if (data != null && data.isSelect()) {
                    selectedProducts.add(data);
                }
            }
        }
        return selectedProducts;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cancelTextView:
                dismiss();
                break;

            case R.id.okTextView:
                // The listener receives only the view. Callers get the chosen items by calling
                // getSelectedProducts or by reading the flags on their own list.
                List<OrderCanSelectProductItemData> selectProducts = getSelectedProducts();
                if (selectProducts != null && selectProducts.size() > 0) {
                    if (listener != null) {
                        listener.onConfirm(v);
                    }
                    dismiss();
                } else {
                    // With nothing selected, the dialog stays open and only shows a prompt.
                    ToastUtils.showMessage(context, "请选择商品");
                }
                break;

            default:break;
        }
    }

    /**
     * 选择监听器接口：选择
     */
    public interface OnSelectListener {
        public void onConfirm(View v, Object... objects);
    }
}
