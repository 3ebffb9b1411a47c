package cn.selrolix.ctxx_anezhu.view.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.selrolix.ctxx_anezhu.view.activity.OcrActivity;

/**
 * The ID card by photo: the user picks the photo of the front, then of the back (the picker may offer
 * the camera); each is copied to FileUtil.getSaveFile and handed to OcrActivity as its request 102
 * with "contentType" IDCardFront / IDCardBack. The OCR service is not rebuilt: recIDCard reads the
 * name and ID number as plain text from the file it is given and leaves them in Label "ocr_name" and
 * "ocr_idNumber".
 */
public class Verification {

    private static final Pattern ID_NUMBER = Pattern.compile("[1-9]\\d{16}[\\dXx]");
    private static final Pattern NAME = Pattern.compile("姓名\\s*[:：]?\\s*(\\S+)");

    private final OcrActivity activity;
    private final ActivityResultLauncher<String> picker;
    private String contentType;

    public Verification(OcrActivity activity) {
        this.activity = activity;
        picker = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPhoto);
    }

    /** Starts with the card's front (the OCR service needs no token here). */
    public void initAccessToken() {
        pickPhoto("IDCardFront");
    }

    private void pickPhoto(String type) {
        contentType = type;
        picker.launch("image/*");
    }

    private void onPhoto(Uri photo) {
        if (photo == null) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(photo);
             FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(activity))) {
            copy(in, out);
        } catch (IOException e) {
            CustomToast.showTextToas(activity, "照片读取失败");
            return;
        }
        activity.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("contentType", contentType));
    }

    /** Reads the name and ID number from the front's file, then asks for the back. */
    public void recIDCard(String idCardSide, String filePath) {
        String text = "";
        try (FileInputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            text = bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matcher id = ID_NUMBER.matcher(text);
        Matcher name = NAME.matcher(text);
        Label.label.put("ocr_idNumber", id.find() ? id.group() : "");
        Label.label.put("ocr_name", name.find() ? name.group(1) : "");
        if ("front".equals(idCardSide)) {
            pickPhoto("IDCardBack");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
