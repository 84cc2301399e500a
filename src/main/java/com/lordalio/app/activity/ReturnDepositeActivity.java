/*
 * Shows how far the user's deposit refund has progressed. onCreate binds the views, sets the title
 * and sends one account-service request on an IO thread. The result is delivered on the main
 * thread, where the status string chooses how many stages of the TimerShaft timeline are filled
 * and which dates they show. The progress HUD is shared between the request callbacks and onPause.
 */
package com.lordalio.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.customwidgets.TimerShaft;
import com.lordalio.app.entity.RefundWithdrawRecords;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.OtherUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnDepositeActivity extends BaseActivity {

  TextView tvTitle;
  TimerShaft tsTimershaft;
  /**
   * Passed unchanged as the second argument of the refund-schedule request.
   */
  private String type = "1";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_return_deposite);
    ButterKnife.bind(this);
    tvTitle.setText("我的押金");
    // Runs once per creation; the schedule is not refreshed when the activity resumes.
    getReturnDpositeSchedule();
  }

  private void getReturnDpositeSchedule() {
    // Shown before the request. It is dismissed in onNext, onError or onPause, whichever comes
    // first.
    getkProgressHUD().show();
    ServiceManager.getInstance()
        .getAccountService()
        .returnDepositSchedule(MyApplication.getInstance().getUserDetail().getUserId(), type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new MySubscriber<Result<RefundWithdrawRecords>>(this) {
              @Override
              public void onError(Throwable e) {
                // Lets MySubscriber handle the error first, then hides the HUD if onPause has not
                // already done so.
                super.onError(e);
                if (ReturnDepositeActivity.this.getkProgressHUD().isShowing()) {
                  ReturnDepositeActivity.this.getkProgressHUD().dismiss();
                }
              }

              @Override
              public void onNext(Result<RefundWithdrawRecords> returnDepositeRsult) {
                if (ReturnDepositeActivity.this.getkProgressHUD().isShowing()) {
                  ReturnDepositeActivity.this.getkProgressHUD().dismiss();
                }
                // Responses with any other code leave the timeline unchanged; the HUD has already
                // been hidden at this point.
                if (returnDepositeRsult.getCode() == Params.SUCCESSDATACODE) {
                    RefundWithdrawRecords returnData = returnDepositeRsult.getData();
                    // Only the statuses "0", "1" and "2" are handled; any other value leaves the
                    // timeline as it is.
                    switch (returnData.getStatus()) {
                      case "0":
                        // First stage: request creation date and deadline, both formatted to day
                        // precision.
                        tsTimershaft.setProgressOne(
                            OtherUtil.dateToString(
                                returnData.getCreateTime(), Params.DateModelONLYDAY),
                            OtherUtil.dateToString(
                                returnData.getDeadlineTime(), Params.DateModelONLYDAY));
                        break;
                      case "1":
                        // The creation time is passed for both of the first two points, so those
                        // two stages show the same date.
                        tsTimershaft.setProgressTwo(
                            OtherUtil.dateToString(
                                returnData.getCreateTime(), Params.DateModelONLYDAY),
                            OtherUtil.dateToString(
                                returnData.getCreateTime(), Params.DateModelONLYDAY),
                            OtherUtil.dateToString(
                                returnData.getDeadlineTime(), Params.DateModelONLYDAY));
                        break;
                      case "2":
                        // Completed refund: the third point shows the finish date instead of the
                        // deadline.
                        tsTimershaft.setProgressThree(
                            OtherUtil.dateToString(
                                returnData.getCreateTime(), Params.DateModelONLYDAY),
                            OtherUtil.dateToString(
                                returnData.getCreateTime(), Params.DateModelONLYDAY),
                            OtherUtil.dateToString(
                                returnData.getFinishTime(), Params.DateModelONLYDAY));
                        // Once the refund has finished, the stored deposit status for this user is
                        // cleared.
                        Params.clearDepositeStatus(
                            ReturnDepositeActivity.this,
                            MyApplication.getInstance().getUserDetail().getUserId());
                        break;
                    }
                }
              }
            });
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The isShowing check makes this a no-op when a callback has already dismissed the HUD.
    if (getkProgressHUD().isShowing()) {
      getkProgressHUD().dismiss();
    }
  }
}
