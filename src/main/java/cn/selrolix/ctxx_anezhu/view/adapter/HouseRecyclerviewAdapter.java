/*
 * Binds houses to RowAdapter rows: the dress text as the name, and the photo decoded from Base64
 * into a bitmap, or a default icon when there is no photo.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.HouseInfoBean;

import java.util.List;

/**
 * Houses to pick from: the name (held in dress by the callers) and the Base64 photo.
 */
public class HouseRecyclerviewAdapter extends RowAdapter<HouseInfoBean> {

    public HouseRecyclerviewAdapter(Context context, List<HouseInfoBean> data) {
        super(context, data, R.layout.item_house_recyclerview);
    }

    @Override
    protected void bind(View row, HouseInfoBean item) {
        ((TextView) row.findViewById(R.id.item_house_name)).setText(item.getDress());
        ImageView photoView = row.findViewById(R.id.item_house_photo);
        String photo = item.getPhoto();
        // Both null and empty photos take the default icon, and that branch also replaces a
        // recycled row's old bitmap.
        if (!TextUtils.isEmpty(photo)) {
            // Base64.DEFAULT accepts standard Base64, including line breaks in the text.
            byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            photoView.setImageBitmap(decodedByte);
        } else {
            photoView.setImageResource(R.mipmap.house_icon);
        }
    }
}
