/*
 * Shows a QR code for one order, along with its stay dates and address, and lets the user share or
 * save it. onResume posts the order id and stored credentials to a QR endpoint through the shared
 * OkHttp client. The JSON reply carries a Base64 image, which is decoded on the callback thread
 * and handed to a main-thread Handler that displays it. A long press on the QR image opens a
 * dialog. One button sends a WeChat mini-program message using the QR as its thumbnail; the other
 * writes the decoded bitmap to external storage and asks the media scanner to index it.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.app.utils.ToastUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.ShoreOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.ShareOrderPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.OrderQRBean;
import cn.selrolix.ctxx_anezhu.view.dialog.MyDialog;
import cn.selrolix.ctxx_anezhu.view.view.ImageUtil;
import cn.selrolix.ctxx_anezhu.view.view.Label;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShareOrderActivity extends BaseActivity<ShoreOrderContract.IPresenter> implements ShoreOrderContract.IView,View.OnClickListener {


    @BindView(R.id.share_order_title_back)
    RelativeLayout shareOrderTitleBack;
    @BindView(R.id.share_qr_code_imv)
    ImageView shareQrCodeImv;
    @BindView(R.id.share_order_tv_data)
    TextView shareOrderTvData;
    @BindView(R.id.share_order_tv_dress)
    TextView shareOrderTvDress;
    /**
     * The bitmap currently displayed in the QR view. Only the handler assigns it from the server
     * image; the share button falls back to the app icon when it is still null.
     */
    private Bitmap qrBitmap;
    /**
     * Read from the "orderid" intent extra and sent as "resultdata" in the QR request, so it must
     * be set before onResume runs.
     */
    private String orderid;
    /**
     * Written on OkHttp's callback thread when decoding succeeds. The save button uses this field
     * rather than qrBitmap, so saving fails until the server image has arrived.
     */
    private Bitmap decodedByte;

    @Override
    protected void initPresenter() {
        mPresenter=new ShareOrderPresenter(activity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_order;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        // Label.label is read as a shared string map. Dates are shown as "start-end", so with
        // start "A" and end "B" the text is "A-B"; a missing key shows as "null".
        String s = Label.label.get("net_house_name");
        String net_house_addr = Label.label.get("net_house_addr");
        String reside_date = Label.label.get("start_date");
        String reside_retreat_date = Label.label.get("end_date");
        shareOrderTvData.setText(reside_date+"-"+reside_retreat_date);
        shareOrderTvDress.setText(net_house_addr);
        shareOrderTitleBack.setOnClickListener(this);


        //长按二维码弹出分享/保存对话框
        shareQrCodeImv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LayoutInflater inflater = getLayoutInflater();
                final View dialog = inflater.inflate(R.layout.share_dialog, null);
                TextView view = (TextView) dialog.findViewById(R.id.messaga_tv);
                //保存图片
                TextView cancle = (TextView) dialog.findViewById(R.id.canale_tv);
                //分享到微信
                TextView ok = (TextView) dialog.findViewById(R.id.ok_tv);

                // The dialog is final so the button listeners below can cancel it after they act.
                final MyDialog mMyDialog = new MyDialog(ShareOrderActivity.this, 0, 0, dialog, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                mMyDialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IWXAPI api = WXAPIFactory.createWXAPI(ShareOrderActivity.this, "YOUR_WECHAT_APP_ID", false);
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com";
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始ID
                        miniProgramObj.path = "pages/welcome/welcome";
                        miniProgramObj.miniprogramType = 0;          // 0-正式版  1-测试版  2-体验版
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = "示例民宿";
                        msg.description = "XXX房间订单";

                        // Before the QR has loaded, the app icon stands in, so a thumbnail can
                        // always be built.
                        if (qrBitmap == null) {
                            qrBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_icon);
                        }
                        // Scales to a fixed 60x60 with filtering, keeping the thumbnail bytes
                        // small whatever the source size is.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(qrBitmap, 60, 60, true);
                        byte[] thumbArray = ImageUtil.bmpToByteArray(thumbBmp, true);
                        msg.thumbData = thumbArray;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction tag is "webpage" followed by the current millisecond
                        // count, which gives each request a distinct id.
                        req.transaction = buildTransaction("webpage");
                        // WXSceneSession sends the message to a chat rather than to the timeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        req.message = msg;
                        api.sendReq(req);
                        mMyDialog.cancel();
                    }
                });
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // -1 stands for "no image yet". Only a return of 2 from saveImageToGallery
                        // counts as success; any other value shows the failure toast.
                        int status = decodedByte == null ? -1 : saveImageToGallery(decodedByte);
                        if (status==2){
                            ToastUtil.showLongToastCenter("保存成功");
                        }else {
                            ToastUtil.showLongToastCenter("保存失败");
                        }

                        mMyDialog.cancel();
                    }
                });


                // Returning false reports the long press as not consumed.
                return false;
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running the request in onResume fetches the QR again each time the screen returns to the
        // foreground, not only on first creation.
        order_qr();
    }
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 订单二维码
     */
    private void order_qr() {
        String url="https://api.example/weboperate/createqrcode";
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        SharedPreferencesUtil aputils = new SharedPreferencesUtil(this);
        // Both stored values default to an empty string, so with no login the header becomes just
        // "Bearer ".
        String token = (String) aputils.getSharedPreference("Authorization","");
        String skey = (String) aputils.getSharedPreference("skey","");
        HashMap<String, String> map = new HashMap<>();
        map.put("skey",skey);
        map.put("resultdata",orderid);
        // The body is a two-key JSON object, for example {"skey":"k","resultdata":"123"} for order
        // 123.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization","Bearer "+token)//Bearer_token
                .post(body)
                .build();
        Call call = App.getclient().newCall(request);
        // enqueue runs the request off the main thread, and both callbacks run on OkHttp's
        // dispatcher thread, so views must not be touched directly in them.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", String.valueOf(e.getMessage()));
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String shore_result = response.body().string();
                    Log.e("shore_result", shore_result);
                    // Success is decided by the body text containing the success message anywhere
                    // in it, not by the HTTP status or a parsed field.
                    if (shore_result.contains("请求成功")) {
                        OrderQRBean orderQRBean = gson.fromJson(shore_result, OrderQRBean.class);
                        byte[] decodedString = Base64.decode(orderQRBean.getDataObject().getBase64img(), Base64.DEFAULT);
                        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        // Handing the bitmap to the handler moves the view update onto the thread
                        // that created the handler.
                        Message message = handler.obtainMessage();
                        message.what =0;
                        message.obj =decodedByte;
                        handler.sendMessage(message);
                    }else {
                        ToastUtil.showLongToastCenter("订单二维码获取失败");
                    }


                } catch (Exception E) {
                    // Any exception here, including a bad Base64 string or an unexpected reply
                    // shape, is only logged, and the QR view keeps its previous image.
                    Log.e("_result", E.toString());
                }
            }
        });

    }

    /**
     * Created during activity construction with the no-argument constructor, so the handler is
     * tied to that thread's looper, which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 更新UI
            if (msg.what==0){
                // qrBitmap is updated together with the view so the share button's thumbnail
                // matches what is on screen.
                qrBitmap =(Bitmap)msg.obj;
                shareQrCodeImv.setImageBitmap(qrBitmap);
            }
            switch (msg.what) {
                case 0:

                    break;
            }
        }
    };

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(final String msg) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups search the window's decor view, so the annotated views resolve only once the
        // layout is in place.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_order_title_back:
                finish();
                break;
        }

    }


    /**
     * Returns 2 when the JPEG has been written and the scan broadcast sent, and -1 when opening or
     * writing the file throws.
     */
    public  int saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Images go into a folder with this name directly under the external storage root; it is
        // created on first use.
        String fileName = "aezhu_order";

        File file1 = new File(appDir, fileName);
        if (!file1.exists()){
            file1.mkdirs();


        }
        long timeStamp = System.currentTimeMillis();
        // Names files by the second, for example "yyyy-MM-dd_HH-mm-ss.jpg". Two saves within the
        // same second resolve to the same file, and the second save overwrites the first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String sd = sdf.format(new Date(timeStamp));
        String file2 = sd +".jpg";
        File file = new File(file1, file2);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            // The finally block still closes the stream after this return.
            return 2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return -1;
    }


}
