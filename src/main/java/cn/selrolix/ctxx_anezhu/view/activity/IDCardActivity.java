/*
 * Screen that reads an identity card over NFC, resolves the read into holder details through an
 * HTTP call, and then opens face detection with them. During initView it requests storage and
 * phone-state permissions, starts the animated hint, builds the NFC reader bound to mHandler, and
 * copies two resource files into filenamebase. onResume and onPause switch reader mode on and off.
 * Messages arriving on mHandler show progress toasts, and a successful read passes msg.obj to
 * getinfor. getinfor's callback stores successName and successIdnum, which
 * onRequestPermissionsResult reuses when the camera permission had to be asked for first.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.application.App;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.app.utils.SharedPreferencesUtil;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.DiscernIDContract;
import cn.selrolix.ctxx_anezhu.presenter.DiscernIDPresenter;
import cn.selrolix.ctxx_anezhu.view.bean.IDInfo;
import cn.selrolix.ctxx_anezhu.view.view.CustomToast;
import cn.selrolix.ctxx_anezhu.view.view.Label;

import com.eidlink.idocr.sdk.EidLinkSE;
import com.eidlink.idocr.sdk.EidLinkSEFactory;
import com.google.gson.Gson;
import com.ivsign.android.IDCReader.IDCReaderSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class IDCardActivity extends BaseActivity<DiscernIDContract.IPresenter> implements DiscernIDContract.IView, View.OnClickListener {
    /**
     * Message codes switched on in mHandler. onFailure is the one this class sends itself, from
     * getinfor's callback after a failed request or an unusable reply.
     */
    public static final int READ_CARD_START = 10000001;
    public static final int READ_CARD_SUCCESS = 30000003;
    public static final int READ_CARD_DELAY = 40000004;
    public static final int READ_CARD_FAILED = 90000009;
    public static final int onFailure = 4005;
    @BindView(R.id.ocr_input_info)
    TextView ocrInputInfo;
    @BindView(R.id.hand_input_info)
    TextView handInputInfo;
    private EidLinkSE eid;
    private NfcAdapter nfcAdapter;

    /**
     * Filled on the network callback thread in getinfor and read later by
     * onRequestPermissionsResult. Both stay null until a read has been resolved.
     */
    private String successName = null;
    private String successIdnum = null;

    @Override
    protected void initPresenter() {
        mPresenter = new DiscernIDPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcard;
    }

    @Override
    protected void initView() {
        super.initView();
        //请求存储和电话状态权限
        requestCameraPerm();
        RelativeLayout backimv = (RelativeLayout) findViewById(R.id.title_back_imv);
        backimv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Assumes the view's drawable is a GifDrawable, and the cast throws otherwise. The
        // animation is started and limited to 50 loops.
        GifImageView gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
        gifDrawable.start();
        gifDrawable.setLoopCount(50);
        //获取 NFC 适配器
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // A failure here is only logged and leaves eid null. onPause guards against that, and
        // onResume's call sits inside its own try.
        try {
            //初始化 eidSE 服务，testnidocr.eidlink.com 是测试服务器，9989 是端口
            initEid("testnidocr.eidlink.com", 9989);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The directory must exist before the two copies below write into it. isExist creates only
        // the last path segment.
        isExist(filenamebase);
        // The third argument is only the copy buffer size, not the file length.
        writeInCer(filenamebase + "/base.dat", "base.dat", 1920);
        writeInCer(filenamebase + "/license.lic", "license.lic", 32);
        ocrInputInfo.setOnClickListener(this);
        handInputInfo.setOnClickListener(this);
    }

    private void initEid(String ip, int port) {
        // mHandler is passed to the reader, so its results come back as Messages handled on the
        // main thread.
        eid = EidLinkSEFactory.getEidLinkSEForNfc(mHandler, this, "YOUR_EID_APP_ID", ip, port, 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reader mode is wanted only while the activity is in the foreground, hence the pairing
        // with onPause.
        try {
            if (nfcAdapter != null) {
                //开启扫描
                eid.enableReaderMode(nfcAdapter, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null && eid != null) {
            // 关闭扫描
            eid.disableReaderMode();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it runs
     * on the main looper. That is why getinfor's network callback routes its failures through here
     * before any toast is shown.
     */
    private final Handler mHandler = new Handler() {
        // 处理读卡及请求返回的各种消息
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //读卡开始
                case IDCardActivity.READ_CARD_START:
                    Toast.makeText(IDCardActivity.this, "开始读卡", Toast.LENGTH_SHORT).show();
                    break;
                //读卡成功
                case IDCardActivity.READ_CARD_SUCCESS:
                    Toast.makeText(IDCardActivity.this, "读卡成功", Toast.LENGTH_SHORT).show();
                    // For a successful read, msg.obj carries the string that getinfor sends to the
                    // server as reqId.
                    String salt = (String) msg.obj;
                    getinfor(salt);
                    break;
                case onFailure:
                    CustomToast.showTextToas(IDCardActivity.this, "数据解析失败|服务异常");
                    break;
                //读卡失败
                case IDCardActivity.READ_CARD_FAILED:
                    String tip = "读卡失败";
                    // arg1 refines the failure text. Any code other than the three listed keeps
                    // the generic message.
                    switch (msg.arg1) {
                        case -93002:
                            tip = "卡类型错误，非身份证";
                            break;
                        case -13010:
                            tip = "请求超时，请检查网络设置";
                            break;
                        case -1:
                            tip = "贴卡错误";
                            break;
                    }
                    Toast.makeText(IDCardActivity.this, tip, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both entries start a new screen without finishing this one, so back returns here.
        switch (v.getId()) {
            case R.id.ocr_input_info:
                Intent intent = new Intent(this, OcrActivity.class);
                startActivity(intent);
                break;
            case R.id.hand_input_info:
                Intent handInput = new Intent(this, HandInputActivity.class);
                startActivity(handInput);
                break;
        }
    }


    @Override
    public void showLoadFail(String msg) {
    }

    @Override
    public void showData(BookBean booklist, List<ChapterBean> chapterlist, List<BookBean> malebook, List<ComicBean> comiclist) {
    }

    // 请求存储和电话状态权限
    private void requestCameraPerm() {
        // Runtime permission checks exist only from Android 6.0, and older versions grant at
        // install time. The method asks for storage and phone state, not the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0x0051);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry of grantResults is checked. For the combined request that entry is
        // storage, and for the request made in getinfor it is the camera.
        if (requestCode == 0x0051 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "无所需权限,请在设置中添加权限", Toast.LENGTH_LONG).show();
        }
        // A granted CAMERA request (sent from getinfor after a card read) goes on to face detection.
        if (requestCode == 0x0051 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Manifest.permission.CAMERA.equals(permissions[0])) {
            // Mirrors the launch at the end of getinfor, using the values its callback stored.
            Intent discern = new Intent(activity, FaceDetectActivity.class);
            discern.putExtra("username", successName);
            discern.putExtra("userIdnum", successIdnum);
            discern.putExtra("reside_phone", Label.label.get("home_phone"));
            startActivity(discern);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getinfor(String reqid) {
        // reqid arrives from a READ_CARD_SUCCESS message.
        String url = "http://service.example:20000/cipher?reqId=" + reqid;
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final Gson gson = new Gson();
        // Reads the token stored under Authorization in shared preferences, falling back to the
        // empty default when none is stored.
        String token = (String) new SharedPreferencesUtil(context).getSharedPreference("Authorization", "");
        HashMap<String, String> map = new HashMap<>();
        // Serialising an empty map gives the body {}, so the request carries nothing beyond the
        // query parameter and the bearer header.
        String param = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, param);
        final Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + token).post(body).build();
        Call call = App.getclient().newCall(request);
        // enqueue runs the request off the main thread, and both callbacks run on OkHttp's worker
        // thread rather than the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(onFailure);
                Log.e("IDCardActivityfail", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final Gson gson = new Gson();
                    String result = response.body().string();
                    Log.e("IDCardActivity", result.toString());
                    // The reply is parsed only when its text contains success somewhere. Anything
                    // else, and any exception while reading or parsing, becomes an onFailure
                    // message.
                    if (result.contains("success")) {
                        IDInfo idInfo = gson.fromJson(result, IDInfo.class);
                        IDInfo.SuccessBean success = idInfo.getSuccess();
                        successName = success.getName();
                        String birthDate = success.getBirthDate();
                        birthDate.substring(0, 4);
                        birthDate.substring(4, 6);
                        birthDate.substring(6);
                        successIdnum = success.getIdnum();

                        String beginTime = success.getBeginTime();
                        String endTime = success.getEndTime();
                        beginTime.substring(0, 4);
                        beginTime.substring(4, 6);
                        beginTime.substring(6);

                        endTime.substring(0, 4);
                        endTime.substring(4, 6);
                        endTime.substring(6);
                        // Without the camera permission the launch is postponed. The request
                        // reuses code 0x0051, and onRequestPermissionsResult starts
                        // FaceDetectActivity once CAMERA is granted.
                        if (ActivityCompat.checkSelfPermission(IDCardActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(IDCardActivity.this, new String[]{Manifest.permission.CAMERA}, 0x0051);
                            return;
                        }
                        // The phone value passed along as reside_phone is read from Label.label.
                        String home_phone = Label.label.get("home_phone");
                        Intent discern;
                        discern = new Intent(activity, FaceDetectActivity.class);
                        discern.putExtra("username", successName);
                        discern.putExtra("userIdnum", successIdnum);
                        discern.putExtra("reside_phone", home_phone);
                        startActivity(discern);
                    } else {
                        mHandler.sendEmptyMessage(onFailure);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(onFailure);
                    Log.e("IDCardActivityfail", e.toString());
                }
            }
        });
    }


    private File cameraSavePath;
    private Uri uri;
private String photoPath;
    //调用相机并创建路径，用于保存拍摄的照片
    public void goCamera() {
        //1、创建File对象，用于存储拍照后的图片
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");

        //2、跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //3、判断当前系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {      //如果在Android7.0以上,使用FileProvider获取Uri
            // From Android 7.0 a file URI handed to another app throws, so a FileProvider content
            // URI is used and the camera app is granted write access to it.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.chentong.homestay_ct.fileProvider", cameraSavePath);

        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);    //指定图片输出地址
        // Request code 1 is what onActivityResult matches to pick up the photo path.
        startActivityForResult(intent, 1);   //启动相机程序
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // The inner requestCode test repeats the case label, so only resultCode decides
                // whether a path is recorded.
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    // On 24 and above uri is a content URI whose path is not a file path, so the
                    // saved File is used instead. Below that, the file URI's path already is the
                    // file path.
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoPath = String.valueOf(cameraSavePath);
                    } else {
                        photoPath = uri.getEncodedPath();
                    }
                    Log.e("拍照返回图片路径:", photoPath);
                }
                break;
            case 2:
                break;
            default:
                break;
        }
    }


    /**
     * Directory that receives base.dat and license.lic and, according to decodePic, the decoded
     * zp.bmp.
     */
    public String filenamebase = "/sdcard/anezhu_icon";

    //解码图片
    private void decodePic(String imgbytes, String filenamebase) {
        //把返回的字符串，转成图片内容串byte[]
        byte[] imageBytes = IDCardActivity.HexString2Bytes(imgbytes);
        // The decoder is initialised with the directory holding the base.dat and license.lic files
        // that initView copied there.
        IDCReaderSDK.wltInit(filenamebase);
        byte[] iport = new byte[]{5, 0, 1, 0, 0x5B, 3, 0x33, 1, 0x5A, (byte) 0xB3, 0x1e, 0};
        IDCReaderSDK.wltGetBMP(imageBytes, iport);   //对照片内容byte[]进行解码
        String path = filenamebase + "/zp.bmp";//解码生成的位图文件存在zp.bmp
        BitmapFactory.decodeFile(path);
        Toast.makeText(IDCardActivity.this, "头像解析ok", Toast.LENGTH_SHORT).show();
    }

    private static void isExist(String path) {
        File filepath = new File(path);
        if (!filepath.exists()) {
            filepath.mkdir();
        }
    }

    private void writeInCer(String path, String file, int len) {
        String basefile = path;
        // Copies only when the target file is absent, so a file already present is never
        // overwritten.
        if (!new File(basefile).exists()) {
            InputStream is;
            try {
                is = this.getClass().getResourceAsStream("/res/raw/" + file);
                FileOutputStream fos = new FileOutputStream(basefile);
                byte[] bufferbase = new byte[len];
                int count = 0;
                // Reads in chunks of up to len bytes. read returns -1 at the end of the stream,
                // which ends the loop.
                while ((count = is.read(bufferbase)) > 0) {
                    fos.write(bufferbase, 0, count);
                }
                fos.close();
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a hex digit to 0..15: 'a'..'f' and 'A'..'F' give 10..15, and '0'..'9' give 0..9. Other
     * characters are not rejected; the & 0x0f keeps whatever low four bits result.
     */
    private static int parse(char c) {
        if (c >= 'a') return (c - 'a' + 10) & 0x0f;
        if (c >= 'A') return (c - 'A' + 10) & 0x0f;
        return (c - '0') & 0x0f;
    }


    //把返回的字符串，转成图片内容串byte[]
    public static byte[] HexString2Bytes(String hexstr) {
        // Two characters make one byte, and with an odd length the last character is ignored.
        // Example: "1aF0" gives length 2, then 0x1a (26) and 0xF0 (-16 as a signed byte).
        byte[] b = new byte[hexstr.length() / 2];
        int j = 0;
        for (int i = 0; i < b.length; i++) {
            char c0 = hexstr.charAt(j++);
            char c1 = hexstr.charAt(j++);
            // The first character of each pair supplies the high four bits.
            b[i] = (byte) ((parse(c0) << 4) | parse(c1));
        }
        return b;
    }

}
