/*
 * Shows a stored image and lets the user send it to a WeChat session, WeChat Moments, QQ or Qzone.
 * onCreate loads the image file and a compressed copy, then fills the four share targets in a
 * fixed order. It lists them in a horizontal RecyclerView, and the clicked position picks the
 * branch in onShareItemClick. Every branch sends the compressed copy; the uncompressed file is
 * only displayed. QQ results return through onActivityResult, and MyIUiListener shows a toast on
 * success or error.
 */
package com.lordalio.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.fujica.pay.weichat.simcpux.Util;
import cn.com.fujica.pay.weichat.simcpux.WeiChatConstants;

import com.bumptech.glide.Glide;
import com.lordalio.app.R;
import com.lordalio.app.dialog.ShareAdapter;
import com.lordalio.app.dialog.ShareInfo;
import com.lordalio.app.utils.ImageUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageShareActivity extends BaseActivity {

    private MyIUiListener mIUiListener;

    @BindView(R.id.tv_share_content)
    ImageView ivShareContent;
    @BindView(R.id.rv_share_way_list)
    RecyclerView rvShareWayList;

    private List<ShareInfo> shareInfos = new ArrayList<>();

    /**
     * Set in getBitmapFromSd during onCreate; all four share branches read its path, so it must
     * exist before any click.
     */
    private File compressFilefile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share);
        ButterKnife.bind(this);
        getBitmapFromSd();
        initShareInfo();
        initRecyclerView();
    }


    /**
     * Looks up the stored file by name and passes it to ImageUtil.compressFile, keeping the
     * returned File for sharing. Glide then loads the original file into the preview.
     */
    private void getBitmapFromSd() {
        File file = ImageUtil.getImage(this, "rent_time_img.jpg");
        compressFilefile = ImageUtil.compressFile(this, file, "rent_time_img.jpg");
        Glide.with(this).load(file).into(ivShareContent);
    }

    /**
     * This order is what onShareItemClick relies on: positions 0 and 1 are the WeChat targets, 2
     * is QQ and 3 is Qzone, so reordering here changes which share runs.
     */
    private void initShareInfo() {
        ShareInfo shareInfo1 = new ShareInfo(R.drawable.ic_wechat, "微信");
        shareInfos.add(shareInfo1);
        ShareInfo shareInfo2 = new ShareInfo(R.drawable.ic_moments, "朋友圈");
        shareInfos.add(shareInfo2);
        ShareInfo shareInfo3 = new ShareInfo(R.drawable.ic_qq, "QQ");
        shareInfos.add(shareInfo3);
        ShareInfo shareInfo4 = new ShareInfo(R.drawable.ic_qqkongjian, "QQ空间");
        shareInfos.add(shareInfo4);
    }

    private void initRecyclerView() {
        ShareAdapter shareAdapter = new ShareAdapter(shareInfos, R.layout.item_share1);
        shareAdapter.setOnShareClickListener(new ShareAdapter.OnShareClickListener() {
            @Override
            public void onClick(int position) {
                onShareItemClick(position);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShareWayList.setLayoutManager(llm);
        rvShareWayList.setAdapter(shareAdapter);
    }

    /**
     * Example: position 1 takes the first branch with the timeline scene, while position 0 takes
     * it with the session scene; any position above 3 does nothing.
     */
    private void onShareItemClick(int position) {
        if (position == 0 || position == 1) {//微信
            Bitmap bitmap = BitmapFactory.decodeFile(compressFilefile.getAbsolutePath());
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imageObject;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 200, true);
            // The full bitmap is recycled only after the scaled 100 by 200 thumbnail has been made
            // from it, so this line cannot move above createScaledBitmap.
            bitmap.recycle();
            mediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            req.scene = position == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            IWXAPI api = WXAPIFactory.createWXAPI(context, WeiChatConstants.APP_ID, true);
            // 将该app注册到微信
            api.registerApp(WeiChatConstants.APP_ID);
            api.sendReq(req);
        } else if (position == 2) {//qq
            Bundle params = new Bundle();
            // The QQ share passes only the local path of the compressed file.
            params.putString("imageLocalUrl", compressFilefile.getAbsolutePath());
            params.putInt("req_type", 5);
            params.putString("appName", "49停车");
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
            mTencent.shareToQQ(ImageShareActivity.this, params, new MyIUiListener());
        } else if (position == 3) {//qq空间
            final Bundle params = new Bundle();
            params.putInt("req_type", 3);

            params.putString("summary", "49停车");
            ArrayList<String> imageUrls = new ArrayList<>();
            // Qzone takes the image as a one-element list that holds the same local path.
            imageUrls.add(compressFilefile.getAbsolutePath());

            params.putStringArrayList("imageUrl", imageUrls);
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
            mTencent.publishToQzone(ImageShareActivity.this, params, new MyIUiListener());
        }
    }

    /**
     * Reports the share outcome as a short toast and ignores cancellation; each QQ or Qzone share
     * creates its own instance.
     */
    class MyIUiListener implements IUiListener {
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Tencent SDK with mIUiListener. For one request code and
        // three result codes, the data also goes to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }
}
