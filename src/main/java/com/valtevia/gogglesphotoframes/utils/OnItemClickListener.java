/*
 * Callback that receives the clicked view and its position in the list.
 */
package com.valtevia.gogglesphotoframes.utils;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View view, int position);
}
