/*
 * Drives the invite page for the signed-in user. It sizes the banner and the invite button to the
 * screen, then requests the invited-friends list and fills a horizontal list with it. It also
 * requests the user's QR code address, shows that image, and downloads it again as a bitmap on a
 * background HandlerThread so that a long press can offer to save it. The invite button opens a
 * share dialog when a non-empty token is stored, or the login screen when it is not. The incomes
 * link forwards the friend list as JSON strings, but only after the list request reported a
 * positive total. onDestroy dismisses the share dialog and stops the download thread.
 */
package com.lordalio.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.R;
import com.lordalio.app.adapter.InvitedFriendsAdapter;
import com.lordalio.app.customwidgets.ShareDialog;
import com.lordalio.app.entity.InvitedFriend;
import com.lordalio.app.entity.ListEntity;
import com.lordalio.app.entity.Result;
import com.lordalio.app.network.ServiceManager;
import com.lordalio.app.network.service.MySubscriber;
import com.lordalio.app.utils.ImageUtil;
import com.lordalio.app.utils.SPUtil;
import com.lordalio.app.utils.ScreenUtil;
import com.lordalio.app.utils.ToastUtil;
import com.lordalio.app.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteFriendsActivity extends BaseActivity {

    @BindView(R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.inviteimage)
    ImageView imageView;
    @BindView(R.id.tv_invitedfriends)
    TextView tvInvitedfriends;
    @BindView(R.id.lrv_firendsrecycler)
    RecyclerView lrvFirendsrecycler;
    @BindView(R.id.tv_allincomes)
    TextView tvAllincomes;
    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode;
    @BindView(R.id.tv_right)
    TextView tvRight;

    InvitedFriendsAdapter friendsAdapter;
    private List<InvitedFriend> dataList = new ArrayList<>();
    /**
     * Only initData sets this to true, and only when the server reports more than zero invited
     * friends. It decides whether the incomes link opens the income screen or shows a hint.
     */
    private boolean hadfriends = false;//是否有好友邀请的状态标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);

        tvTitle.setText("邀请好友");
        // initViews creates the adapter that the list response in initData fills. The QR code
        // request runs in parallel with the list request, and both return on the main thread.
        this.initViews();
        this.initData();
        this.getQRCode();//获取二维码

        ivQRCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Until the background download has stored a bitmap, a long press does nothing.
                // Returning false reports the long press as not consumed.
                if (qrcodeBitmap != null) {
                    showOptDialog();
                }
                return false;
            }
        });
    }

    private void initViews() {
        // The button is half the screen width. The banner is two fifths of the screen height,
        // computed by multiplying before dividing, so 1920 px gives 1920 * 2 / 5 = 768 px.
        btnInvite.setWidth(ScreenUtil.getScreenWidth(this) / 2);
        ViewGroup.LayoutParams templayoutParams = imageView.getLayoutParams();
        templayoutParams.height = ScreenUtil.getScreenHeight(this) * 2 / 5;
        imageView.setLayoutParams(templayoutParams);
        //初始化recycler，适配器 等
        friendsAdapter = new InvitedFriendsAdapter(this, R.layout.invitedfriends_recycleritem);
        //设置管理器
        lrvFirendsrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //设置适配器
        lrvFirendsrecycler.setAdapter(friendsAdapter);


        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("使用说明？");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title link opens the usage notes page, passing
                // Params.QRCodeReadMe under Params.WEBKEY.
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra(Params.WEBKEY, Params.QRCodeReadMe);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The request runs on the IO scheduler, and its result is observed on the main thread so
        // onNext can update the views directly.
        ServiceManager.getInstance().getiInviteService().getInvitedList(MyApplication.getInstance().getUserDetail().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Result<ListEntity<InvitedFriend>>>(this) {
                    @Override
                    public void onNext(Result<ListEntity<InvitedFriend>> result) {
                        if (result.getCode() == Params.SUCCESSDATACODE) {
                            // The list is replaced even when the total is zero, but the count
                            // label and hadfriends change only for a positive total. The label
                            // shows the server total, not the size of the returned list.
                            dataList = result.getData().getLists();
                            if (result.getData().getTotelSize() > 0) {
                                tvInvitedfriends.setText("已经邀请" + result.getData().getTotelSize() + "位好友");
                                hadfriends = true;
                            }
                            friendsAdapter.setData(dataList);
                        } else {
                            // On a non-success code, the server message is shown and both the list
                            // and the flag keep their earlier values.
                            ToastUtil.showShort(InviteFriendsActivity.this, result.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取用户二维码
     */
    private void getQRCode() {
        // The composed transformer delivers a plain String, which is handed to Glide as the image
        // source.
        ServiceManager.getInstance().getUserService().getQRCode(MyApplication.getInstance().getUserDetail().getUserId())
                .compose(TransformUtils.<String>defaultResultSchedulers())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    public void onNext(String s) {
                        Glide.with(InviteFriendsActivity.this).load(s)
                                .centerCrop().into(ivQRCode);
                        // The same address is loaded a second time, as a bitmap, so the saved file
                        // does not depend on the displayed ImageView.
                        getQRCodeBitmap(s);
                    }
                });
    }

    /**
     * There is one download thread per getQRCodeBitmap call. It is replaced on each call and quit
     * in onDestroy.
     */
    private HandlerThread handlerThread;
    private Bitmap qrcodeBitmap;

    private void getQRCodeBitmap(String path) {
        // Any previous download thread is stopped before a new one is started, so repeated calls
        // do not leave old threads running.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread("downloadImage");
        handlerThread.start();
        // The handler is bound to the new thread's looper, so ChildCallback runs off the main
        // thread, where Glide's blocking get() may wait.
        Handler workHandler = new Handler(handlerThread.getLooper(), new ChildCallback());
        Message message = Message.obtain();
        message.obj = path;
        workHandler.sendMessage(message);
    }

    // 在后台线程中同步下载二维码位图，供长按保存使用
    class ChildCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // This blocks until a 500x500 centre-cropped bitmap is ready. If it is interrupted
                // or fails, qrcodeBitmap keeps its previous value, which is null on the first
                // attempt, so the long-press save stays unavailable.
                qrcodeBitmap = Glide.with(InviteFriendsActivity.this).load((String) msg.obj).asBitmap().centerCrop().into(500, 500).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    private void showOptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("保存图片？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // It saves the bitmap that was captured when the background download
                        // finished. A false result from ImageUtil shows no message.
                        boolean saveresult = ImageUtil.saveImageToGallery(InviteFriendsActivity.this, qrcodeBitmap);
                        if (saveresult) {
                            ToastUtil.showShort(InviteFriendsActivity.this, "保存成功");
                        }
                    }
                });
        builder.show();
    }

    @OnClick({R.id.btn_invite, R.id.tv_allincomes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                // A missing or empty stored token sends the user to log in instead of sharing.
                if (TextUtils.isEmpty(SPUtil.getValue(context, "token", ""))) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    showDialog();
                }
                break;
            case R.id.tv_allincomes:
                if (hadfriends) {
                    // Each friend is serialised to a JSON string, so the list can travel as a
                    // string ArrayList extra under the key "datalist".
                    ArrayList<String> invitedFriendsList = new ArrayList<>();
                    // The server's list may be null even when hadfriends is true. In that case an
                    // empty list is sent.
                    if (dataList != null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            invitedFriendsList.add(JSON.toJSONString(dataList.get(i)));
                        }
                    }
                    Intent intent = new Intent(this, FriendsIncomeActivity.class);
                    intent.putStringArrayListExtra("datalist", invitedFriendsList);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(this, "您还没有添加好友，快去邀请吧");
                }
                break;
            default:
                break;
        }
    }

    private ShareDialog shareDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share dialog is dismissed so that its window is not left attached to the destroyed
        // activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    private void showDialog() {
        // A single ShareDialog is created lazily and reused. The isShowing check keeps a second
        // tap from showing it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }


}
