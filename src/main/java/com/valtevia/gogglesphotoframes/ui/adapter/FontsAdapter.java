/*
 * Shows each font path as a list row whose text is drawn in the typeface that FontProvider returns
 * for that path. Each row uses the platform's one-line item layout and keeps a holder in its tag.
 */
package com.valtevia.gogglesphotoframes.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevia.gogglesphotoframes.utils.FontProvider;

import java.util.List;

public class FontsAdapter extends ArrayAdapter<String> {

	public FontsAdapter(Context context, List<String> objects, FontProvider fontProvider) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
		this.fontProvider = fontProvider;
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be recycled, so one is inflated and its holder is
		// stored in the tag. Recycled rows read the holder back and skip the lookup.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String fontPath = getItem(position);
		holder.textView.setTypeface(fontProvider.getTypeface(fontPath));
		holder.textView.setText(fontPath);

		return convertView;
	}

	private final LayoutInflater inflater;
	private final FontProvider fontProvider;

	private static class ViewHolder {
		TextView textView;

		ViewHolder(View itemView) {
			textView = (TextView) itemView.findViewById(android.R.id.text1);
		}
	}

}
