/*
 * Bank-card withdrawal form. onCreate inflates the layout, lets ButterKnife fill the view fields,
 * loads bank names from the banks string array and then wires the inputs. A spinner listener keeps
 * WithDrawBank in step with the chosen bank, and a TextWatcher trims the amount to two decimals.
 * Clicks on the back arrow, the record link and the confirm button reach onViewClicked through the
 * generated binding. The confirm path validates the fields and hands them to doWithDraw, which
 * passes them as arguments to a confirmation dialog fragment.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.WithDrawBankAdapter;
import com.lordalio.app.fragment.parkpagefragments.EnterWithDrawDialogFragment;
import com.lordalio.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提现页面
 */

public class WithDrawActivity extends BaseActivity {

    /**
     * These view fields are filled by WithDrawActivity_ViewBinding during ButterKnife.bind in
     * onCreate; they are null before that and after the binding is unbound.
     */
    ImageView ivBack;
    RelativeLayout rlToolbar;
    EditText etWithdrawcardnumber;
    Spinner spWithdrawbank;
    EditText etWithdrawotherbank;
    EditText etWithdrawname;
    TextView tvTixianjine;
    EditText etWithdrawnumber;
    TextView tvAvailablebalance;
    Button btnEnterwithdraw;
    TextView tvWithdrawrecord;
    RelativeLayout rlInputotherbank;

    /**
     * Replaced in onCreate by the banks resource array; its order fixes the spinner positions, and
     * its last entry is treated as the free-text other-bank choice.
     */
    List<String> bankList = new ArrayList<String>() {
    };
    WithDrawBankAdapter drawBankAdapter;

    /**
     * Bank code handed to the dialog; it stays OTHERBANK until the spinner reports a selection,
     * and while it is OTHERBANK doWithDraw sends the typed bank name instead.
     */
    private String WithDrawBank = Params.OTHERBANK;//选择提现的银行 默认为其他

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        // Loaded before initViews because both the adapter and the selection listener read
        // bankList.
        bankList = Arrays.asList(getResources().getStringArray(R.array.banks));
        initViews();
    }

    private void initViews() {

        // Runs after every change to the amount, including the deletions this watcher makes
        // itself.
        etWithdrawnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();
                // 删除多余输入的字（不会显示出来）
                int posDot = temp.indexOf(".");
                // With no dot, or a dot in first position, trimming is skipped, so text such as
                // .123 stays as typed.
                if (posDot <= 0) {
                    return;
                }
                // Removes only the third decimal digit, one character per pass; the deletion fires
                // this watcher again, so 1.2345 becomes 1.235 and then 1.23.
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // The adapter gets bankList before it is set on the spinner, so spinner positions line up
        // with the bankList indices used in the selection listener.
        drawBankAdapter = new WithDrawBankAdapter(this);
        drawBankAdapter.setData(bankList);
        spWithdrawbank.setAdapter(drawBankAdapter);

        spWithdrawbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The last position always shows the other-bank input and selects OTHERBANK,
                // whatever text that entry holds.
                if (position == bankList.size() - 1) {
                    rlInputotherbank.setVisibility(View.VISIBLE);
                    WithDrawBank = Params.OTHERBANK;
                } else {
                    // A named bank hides the free-text row; doWithDraw reads that row only when
                    // OTHERBANK is selected.
                    rlInputotherbank.setVisibility(View.GONE);
                    String bank = bankList.get(position);
                    int size = bankList.size();

                    // Maps the bank name to an index from 0 to 13, then maps the index to a Params
                    // code; a name not listed gives -1, which matches no case below, so
                    // WithDrawBank keeps its previous value.
                    switch (bank) {
                        case "华夏银行":
                            size = 0;
                            break;
                        case "光大银行":
                            size = 1;
                            break;
                        case "交通银行":
                            size = 2;
                            break;
                        case "民生银行":
                            size = 3;
                            break;
                        case "平安银行":
                            size = 4;
                            break;
                        case "浦发银行":
                            size = 5;
                            break;
                        case "兴业银行":
                            size = 6;
                            break;
                        case "招商银行":
                            size = 7;
                            break;
                        case "中国银行":
                            size = 8;
                            break;
                        case "中国建设银行":
                            size = 9;
                            break;
                        case "中国工商银行":
                            size = 10;
                            break;
                        case "中国农业银行":
                            size = 11;
                            break;
                        case "中信银行":
                            size = 12;
                            break;
                        case "其他":
                            size = 13;
                            break;
                        default:
                            size = -1;
                            break;
                    }

                    switch (size) {
                        case 0:
                            WithDrawBank = Params.HUAXIABANK;
                            break;
                        case 1:
                            WithDrawBank = Params.GUANGDABANK;
                            break;
                        case 2:
                            WithDrawBank = Params.JIAOTONGBANK;
                            break;
                        case 3:
                            WithDrawBank = Params.MINGSHENGBANK;
                            break;
                        case 4:
                            WithDrawBank = Params.PINGANBANK;
                            break;
                        case 5:
                            WithDrawBank = Params.PUFABANK;
                            break;
                        case 6:
                            WithDrawBank = Params.XINGYEBANK;
                            break;
                        case 7:
                            WithDrawBank = Params.ZHAOSHANGBANK;
                            break;
                        case 8:
                            WithDrawBank = Params.CHINABANK;
                            break;
                        case 9:
                            WithDrawBank = Params.JIANSHEBANK;
                            break;
                        case 10:
                            WithDrawBank = Params.GONGSHANGBANK;
                            break;
                        case 11:
                            WithDrawBank = Params.NONGYEBANK;
                            break;
                        case 12:
                            WithDrawBank = Params.ZHONGXINBANK;
                            break;
                        case 13:
                            WithDrawBank = Params.OTHERBANK;
                            break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    public void onViewClicked(View view) {
        // Called from the click listeners that WithDrawActivity_ViewBinding sets on the back
        // arrow, the record link and the confirm button.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdrawrecord:
                startActivity(new Intent(WithDrawActivity.this, WithDrawRecordersActivity.class));
                break;
            case R.id.btn_enterwithdraw:

                // Checks run in order and stop at the first failure: a card number shorter than 16
                // characters, then an empty name, then an empty amount. The dialog opens only when
                // all of them pass.
                if (etWithdrawcardnumber.getText().toString().length() == 0 || etWithdrawcardnumber.getText().toString().length() < 16) {
                    ToastUtil.showShort(WithDrawActivity.this, "请输入银行卡号");
                } else if (etWithdrawname.getText().toString().length() == 0) {
                    ToastUtil.showShort(WithDrawActivity.this, "请输入姓名");
                } else if (etWithdrawnumber.getText().toString().length() == 0) {
                    ToastUtil.showShort(WithDrawActivity.this, "请输入提现金额");
                } else {
                    doWithDraw();
                }

                break;
        }
    }


    /**
     * 点击确定的弹窗
     */
    private void doWithDraw() {
        // With OTHERBANK selected, the free text from the other-bank field replaces the code.
        String bankName = WithDrawBank;
        if (WithDrawBank.equals(Params.OTHERBANK)) {
            bankName = etWithdrawotherbank.getText().toString();
        }

        EnterWithDrawDialogFragment enterWithDrawDialogFragment = new EnterWithDrawDialogFragment();

        // The arguments carry the bank plus the raw text of the card, amount and name fields under
        // these four keys.
        Bundle bundle = new Bundle();
        bundle.putString("bank", bankName);
        bundle.putString("cardnumber", etWithdrawcardnumber.getText().toString());
        bundle.putString("money", etWithdrawnumber.getText().toString());
        bundle.putString("name", etWithdrawname.getText().toString());
        enterWithDrawDialogFragment.setArguments(bundle);
        enterWithDrawDialogFragment.show(getFragmentManager(), "dialog");


    }
}
