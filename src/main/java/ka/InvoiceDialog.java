/*
 * Keeps the member's invoices and the id of the marked one, draws them as choice rows and runs an
 * add/change form over them, handing every action to the listener without changing the list
 * itself. The host sets the list through showInvoices, which redraws. A row tap only moves
 * selectedId and redraws, while the edit, delete, save and OK buttons report to the listener. The
 * editing field decides whether saving reports an add or a change, and chosen() maps selectedId
 * back to an invoice for edit and delete. The host shows and hides the loading tip.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.InvoiceInfo;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * The invoices of the member of the order form (AddOrderActivity): "不需要发票" and the member's
 * invoices, the chosen one marked; a form to add one or change the chosen one. What is done goes to
 * onDialogAction with its code: 42 delete (the id), 43 add and 44 change (an InvoiceInfo), 45 choose
 * (the id, "none" for no invoice).
 */
public class InvoiceDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogActionListener {
        void onDialogAction(View view, Object... args);
    }

    public Context context;
    /**
     * Id of the marked row: an invoice id, or "none" for the no-invoice row; OK hands it on as it
     * stands.
     */
    public String selectedId;
    public OnDialogActionListener listener;
    /**
     * Starts empty so updateView can run before showInvoices; every entry needs a non-null id,
     * since updateView and chosen() call equals on it.
     */
    public List<InvoiceInfo> invoices = new ArrayList<>();
    /** The invoice the form changes; null when it adds one. */
    public InvoiceInfo editing;

    public View contentView;
    public View emptyView;
    public LinearLayout invoiceListLayout;
    public View formView;
    public View loadingView;
    public RadioButton comRadioButton;
    public RadioButton vatRadioButton;
    public RadioButton personalRadioButton;
    public RadioButton companyRadioButton;
    public EditText titleEditText;
    public EditText userNameEditText;
    public EditText phoneEditText;
    public EditText contentEditText;
    public EditText taxCodeEditText;
    public EditText addressEditText;
    public EditText bankEditText;
    public EditText accountEditText;

    public InvoiceDialog(Context context, String selectedId, OnDialogActionListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.selectedId = selectedId;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice, null);
        contentView = view.findViewById(R.id.invoiceContentLayout);
        emptyView = view.findViewById(R.id.invoiceEmptyTextView);
        invoiceListLayout = (LinearLayout) view.findViewById(R.id.invoiceListLayout);
        formView = view.findViewById(R.id.invoiceFormLayout);
        loadingView = view.findViewById(R.id.invoiceLoadingTextView);
        comRadioButton = (RadioButton) view.findViewById(R.id.comRadioButton);
        vatRadioButton = (RadioButton) view.findViewById(R.id.vatRadioButton);
        personalRadioButton = (RadioButton) view.findViewById(R.id.personalRadioButton);
        companyRadioButton = (RadioButton) view.findViewById(R.id.companyRadioButton);
        titleEditText = (EditText) view.findViewById(R.id.invoiceTitleEditText);
        userNameEditText = (EditText) view.findViewById(R.id.invoiceUserNameEditText);
        phoneEditText = (EditText) view.findViewById(R.id.invoicePhoneEditText);
        contentEditText = (EditText) view.findViewById(R.id.invoiceContentEditText);
        taxCodeEditText = (EditText) view.findViewById(R.id.invoiceTaxCodeEditText);
        addressEditText = (EditText) view.findViewById(R.id.invoiceAddressEditText);
        bankEditText = (EditText) view.findViewById(R.id.invoiceBankEditText);
        accountEditText = (EditText) view.findViewById(R.id.invoiceAccountEditText);
        // Rows are not in this list: ChoiceDialog.addRow is handed this dialog for them, and
        // onClick tells them apart by falling through to its last branch.
        for (int id : new int[]{R.id.addInvoiceTextView, R.id.editInvoiceTextView, R.id.deleteInvoiceTextView,
                R.id.saveInvoiceTextView, R.id.okTextView}) {
            view.findViewById(id).setOnClickListener(this);
        }
        setContentView(view);
    }

    public void setData(List<InvoiceInfo> data) {
    }

    /** The invoices of the list (none when it is null), the one of the id chosen. */
    public List<InvoiceInfo> filterInvoices(List<InvoiceInfo> data, String id) {
        // Also moves the mark to the given id, without redrawing; showInvoices redraws.
        selectedId = id;
        List<InvoiceInfo> found = new ArrayList<>();
        if (data != null) {
            for (InvoiceInfo invoice : data) {
                // Null entries and entries without an id are dropped, so the result keeps the
                // non-null id that updateView and chosen() need; e.g. [a, null, b with a null id]
                // gives [a].
                if (invoice != null && invoice.getId() != null) {
                    found.add(invoice);
                }
            }
        }
        return found;
    }

    public void showInvoices(List<InvoiceInfo> invoices) {
        // Keeps the list as given and redraws; it must not be null, since updateView loops over
        // it.
        this.invoices = invoices;
        updateView();
    }

    /** Shows the rows with the chosen one marked, and the tip when the member has no invoice. */
    public void updateView() {
        // Rebuilt on each call, so the marks always follow selectedId; the no-invoice row comes
        // first and is handed the string "none" as its item.
        invoiceListLayout.removeAllViews();
        ChoiceDialog.addRow(context, invoiceListLayout, "不需要发票", "none".equals(selectedId), "none", this);
        for (InvoiceInfo invoice : invoices) {
            ChoiceDialog.addRow(context, invoiceListLayout, describe(invoice), invoice.getId().equals(selectedId), invoice, this);
        }
        // The tip counts only the member's invoices, so it shows even though the no-invoice row is
        // always there.
        emptyView.setVisibility(invoices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Closes the form, emptied. */
    public void initView() {
        // Clearing editing first makes the next save report an add (43).
        editing = null;
        fillForm(new InvoiceInfo());
        formView.setVisibility(View.GONE);
    }

    public static String describe(InvoiceInfo invoice) {
        // E.g. a vat invoice titled T reads "增值税发票 T"; any other reads "普通发票 个人 " plus the user
        // name, or "普通发票 " plus its title type and the title.
        if ("vat".equals(invoice.getInvoiceTypeKey())) {
            return "增值税发票 " + invoice.getInvoiceTitle();
        }
        return "普通发票 " + invoice.getInvoiceTitleType() + " "
                + ("个人".equals(invoice.getInvoiceTitleType()) ? invoice.getInvoiceUserName() : invoice.getInvoiceTitle());
    }

    /**
     * Any type key other than "vat" checks the common button and any title type other than "单位"
     * checks the personal one, so an invoice with neither set shows as common and personal.
     */
    public void fillForm(InvoiceInfo invoice) {
        ("vat".equals(invoice.getInvoiceTypeKey()) ? vatRadioButton : comRadioButton).setChecked(true);
        ("单位".equals(invoice.getInvoiceTitleType()) ? companyRadioButton : personalRadioButton).setChecked(true);
        titleEditText.setText(invoice.getInvoiceTitle());
        userNameEditText.setText(invoice.getInvoiceUserName());
        phoneEditText.setText(invoice.getInvoicePhone());
        contentEditText.setText(invoice.getInvoiceContent());
        taxCodeEditText.setText(invoice.getInvoiceTaxCode());
        addressEditText.setText(invoice.getInvoiceAddress());
        bankEditText.setText(invoice.getInvoiceBank());
        accountEditText.setText(invoice.getInvoiceAccount());
    }

    public InvoiceInfo formInvoice() {
        InvoiceInfo invoice = new InvoiceInfo();
        // The id comes only from the invoice being changed, so an add is sent with a null id and a
        // change keeps the original id; every text field is trimmed.
        invoice.setId(editing == null ? null : editing.getId());
        invoice.setInvoiceTypeKey(vatRadioButton.isChecked() ? "vat" : "com");
        invoice.setInvoiceTitleType(companyRadioButton.isChecked() ? "单位" : "个人");
        invoice.setInvoiceTitle(titleEditText.getText().toString().trim());
        invoice.setInvoiceUserName(userNameEditText.getText().toString().trim());
        invoice.setInvoicePhone(phoneEditText.getText().toString().trim());
        invoice.setInvoiceContent(contentEditText.getText().toString().trim());
        // The certificate has no field on the form and is always sent blank.
        invoice.setInvoiceCertificate("");
        invoice.setInvoiceTaxCode(taxCodeEditText.getText().toString().trim());
        invoice.setInvoiceAddress(addressEditText.getText().toString().trim());
        invoice.setInvoiceBank(bankEditText.getText().toString().trim());
        invoice.setInvoiceAccount(accountEditText.getText().toString().trim());
        return invoice;
    }

    /** The member's invoice chosen; null for "不需要发票". */
    public InvoiceInfo chosen() {
        // Matches by id against the current list; when selectedId is "none" or not in the list the
        // result is null, which onClick treats as nothing chosen.
        for (InvoiceInfo invoice : invoices) {
            if (invoice.getId().equals(selectedId)) {
                return invoice;
            }
        }
        return null;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.addInvoiceTextView) {
            initView();
            formView.setVisibility(View.VISIBLE);
        } else if (id == R.id.editInvoiceTextView || id == R.id.deleteInvoiceTextView) {
            // Edit and delete both need a real invoice marked; with the no-invoice row marked they
            // only show the toast.
            InvoiceInfo invoice = chosen();
            if (invoice == null) {
                ToastUtils.showToast(context, "请先选择发票");
            } else if (id == R.id.deleteInvoiceTextView) {
                // Delete only reports the id; the list and the mark stay as they are until the
                // host shows a new list.
                listener.onDialogAction(view, 42, invoice.getId());
            } else {
                // Setting editing turns the next save into a change (44) of this invoice.
                editing = invoice;
                fillForm(invoice);
                formView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.saveInvoiceTextView) {
            // Save neither hides the form nor checks the fields; both are left to the listener.
            listener.onDialogAction(view, editing == null ? 43 : 44, formInvoice());
        } else if (id == R.id.okTextView) {
            // OK sends the marked id as it is, "none" included, and does not dismiss.
            listener.onDialogAction(view, 45, selectedId);
        } else {
            // Any other click is a row: an InvoiceInfo tag marks its id, any other tag marks
            // "none".
            selectedId = view.getTag() instanceof InvoiceInfo ? ((InvoiceInfo) view.getTag()).getId() : "none";
            updateView();
        }
    }
}
