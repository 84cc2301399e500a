/*
 * Builds a full-width dialog anchored to the bottom of the screen that lists six share targets in
 * a three-column grid. Tapping an item calls onShareItemClick with the item's position and then
 * dismisses the dialog. That position is simply the index in shareInfos, so the order set in
 * initShareInfo decides which branch runs. The branches build an invitation link from the current
 * user's id. They either send it to WeChat as a chat message or a Moments post, share it to QQ
 * through the Tencent SDK, or copy it to the clipboard.
 */
package com.lordalio.app.customwidgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.Toast;

import cn.com.fujica.pay.weichat.simcpux.WeiChatConstants;

import com.lordalio.app.MyApplication;
import com.lordalio.app.R;
import com.lordalio.app.dialog.ShareAdapter;
import com.lordalio.app.dialog.ShareInfo;
import com.lordalio.app.utils.ImageUtil;
import com.lordalio.app.utils.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    /**
     * The Activity that the share branches use for resources, SDK calls, toasts and the clipboard;
     * it is assigned only after initViews has run.
     */
    private Activity context;
    private GridView gridView;
    private RecyclerView recyclerView;
    /**
     * Ordered list of share targets; an item's index here is the position value that
     * onShareItemClick receives.
     */
    private List<ShareInfo> shareInfos = new ArrayList<>();

    public ShareDialog(Activity context) {
        super(context, R.style.gt_dialog);
        // The list is filled before initViews creates the adapter over it, so the grid holds all
        // six items the first time it is laid out.
        initShareInfo();
        initViews(context);
        // Assigned last, which works because initViews uses its parameter rather than this field;
        // onShareItemClick relies on the field.
        this.context = context;
    }

    /**
     * The insertion order fixes the positions: 0 WeChat chat, 1 Moments, 2 QQ, 3 QQ Zone, 4 Sina
     * Weibo, 5 copy link.
     */
    private void initShareInfo() {
        ShareInfo wechat = new ShareInfo(R.drawable.ic_wechat, "微信");
        shareInfos.add(wechat);

        ShareInfo moments = new ShareInfo(R.drawable.ic_moments, "朋友圈");
        shareInfos.add(moments);

        ShareInfo qq = new ShareInfo(R.drawable.ic_qq, "QQ");
        shareInfos.add(qq);

        ShareInfo qq_zone = new ShareInfo(R.drawable.ic_qqkongjian, "QQ空间");
        shareInfos.add(qq_zone);

        ShareInfo sina_weibo = new ShareInfo(R.drawable.ic_sina, "新浪微博");
        shareInfos.add(sina_weibo);

        ShareInfo link = new ShareInfo(R.drawable.ic_link, "复制链接");
        shareInfos.add(link);
    }

    private void initViews(Activity context) {
        setContentView(R.layout.dialog_share);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewShare);
        // 设置item及item中控件的点击事件
        ShareAdapter adapter = new ShareAdapter(shareInfos, R.layout.item_share);
        adapter.setOnShareClickListener(new ShareAdapter.OnShareClickListener() {
            @Override
            public void onClick(int position) {
                onShareItemClick(position);
                // The dismiss comes after the share action has started, and it runs for every
                // tapped item.
                dismiss();
            }
        });

        // With three columns, the six items fill two rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero decor padding together with a width equal to the display width lets the dialog span
        // the screen edge to edge; on a 1080-pixel-wide display, lp.width becomes 1080.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = context.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        dialogWindow.setAttributes(lp);
    }

    private void onShareItemClick(int position) {
        // Branches 0 and 1 build identical messages and differ only in req.scene: WXSceneSession
        // goes to a chat, while WXSceneTimeline posts to Moments.
        if (position == 0) { // 微信

            WXWebpageObject webpage = new WXWebpageObject();
            // The invitation code is SJ followed by the user id, so a user id of 123 gives
            // code=SJ123.
            webpage.webpageUrl = "http://share.example/h5/login.html?channel=invitation&code=SJ" + MyApplication.getInstance().getUserDetail().getUserId();
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.description = "好东西要与朋友分享！找车位原来这么简单！\n";
            msg.title = "49停车，您的车位管家\n";
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.launchericon);
            // The thumbnail is the launcher icon, decoded to a Bitmap and then converted to bytes
            // by ImageUtil.
            msg.thumbData = ImageUtil.bitmap2Bytes(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // The API object is created and registered with the app id on every tap, and
            // registration happens before sendReq.
            IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(context, WeiChatConstants.APP_ID, true);
            mWeixinAPI.registerApp(WeiChatConstants.APP_ID); // 注册到微信
            mWeixinAPI.sendReq(req);
        } else if (position == 1) {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "http://share.example/h5/login.html?channel=invitation&code=SJ" + MyApplication.getInstance().getUserDetail().getUserId();
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.description = "好东西要与朋友分享！找车位原来这么简单！\n";
            msg.title = "49停车，您的车位管家\n";
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.launchericon);
            msg.thumbData = ImageUtil.bitmap2Bytes(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            req.message = msg;
            IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(context, WeiChatConstants.APP_ID, true);
            mWeixinAPI.registerApp(WeiChatConstants.APP_ID); // 注册到微信

            mWeixinAPI.sendReq(req);

        } else if (position == 2) {

            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", "49停车，您的车位管家\n");
            params.putString("summary", "好东西要与朋友分享！找车位原来这么简单！\n");
            params.putString("targetUrl", "http://share.example/h5/login.html?channel=invitation&code=SJ" + MyApplication.getInstance().getUserDetail().getUserId());
            // QQ gets the logo as a remote image URL, while the WeChat branches embed a local
            // bitmap.
            params.putString("imageUrl", "http://ts.share.example:8080/html/images/app_logo.png");
            params.putString("appName", context.getResources().getString(R.string.app_name));

            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

            // The toast reports the outcome that QQ delivers back: success, failure or
            // cancellation.
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(UiError uiError) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                }
            };
            mTencent.shareToQQ(context, params, listener);
        } else if (position == 5) {
            // Puts the same invitation link on the clipboard as plain text labelled parkapp, then
            // confirms with a short toast.
            String content = "http://share.example/h5/login.html?channel=invitation&code=SJ" + MyApplication.getInstance().getUserDetail().getUserId();
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("parkapp", content));
            ToastUtil.showShort(context, "链接复制成功");
        }
    }
}
