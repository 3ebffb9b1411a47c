/*
 * Drives the house photo grid: a photo cell for each entry, then one add cell at the end while
 * there is room. getCount and getView both compare against data.size(), so the add cell always
 * sits at index size. Its delete mark either asks the fragment to delete a saved photo or removes
 * an unsaved one locally and refreshes.
 */
package cn.selrolix.ctxx_anezhu.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.bean.HousePhoto;
import cn.selrolix.ctxx_anezhu.view.fragment.AddHouseInfoFragment;

import java.util.ArrayList;

/**
 * The house photo grid: each photo (Base64 in getPath) with a delete mark, then an add cell while
 * fewer than fragment.maxphoto photos are held.
 */
public class ImagesGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HousePhoto> data;
    private final AddHouseInfoFragment fragment;

    public ImagesGridViewAdapter(Context context, ArrayList<HousePhoto> data, AddHouseInfoFragment fragment) {
        this.context = context;
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // For example, with maxphoto 9: 3 photos give 4 cells, the last being the add cell; 9
        // photos give 9 cells and no add cell.
        return data.size() < fragment.maxphoto ? data.size() + 1 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_images_grid, parent, false);
        }
        ImageView photo = convertView.findViewById(R.id.item_images_photo);
        ImageView del = convertView.findViewById(R.id.item_images_del);
        if (position == data.size()) {
            // The add cell opens the picker for the free slots.
            photo.setImageResource(android.R.drawable.ic_input_add);
            // Visibility and listeners are set on both branches, because a recycled cell may come
            // from the other kind.
            del.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.selectimages();
                }
            });
            return convertView;
        }
        final HousePhoto housePhoto = data.get(position);
        // getPath holds the photo as Base64 text, not a file path, and it is decoded again on each
        // bind.
        byte[] decodedString = Base64.decode(housePhoto.getPath(), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        photo.setImageBitmap(decodedByte);
        del.setVisibility(View.VISIBLE);
        // A recycled add cell would still open the picker, so that listener is cleared for photo
        // cells.
        convertView.setOnClickListener(null);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A saved photo (with an id) is deleted on the server first; a new one only here.
                if (!TextUtils.isEmpty(housePhoto.getId())) {
                    fragment.delhpusephoto(housePhoto.getId());
                } else {
                    // Removal is by object, not by index. notifyDataSetChanged recounts, so the
                    // add cell returns once the list is below maxphoto.
                    data.remove(housePhoto);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }
}
