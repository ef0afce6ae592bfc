/*
 * Decides whether a point lies inside a triangle from the signs of three cross products, whichever
 * order the corners are given in.
 */
package com.valtevia.gogglesphotoframes.utils;

import android.graphics.PointF;
import android.support.annotation.NonNull;

public class MathUtils {

	private static float crossProduct(float x1, float y1, float x2, float y2, float x3, float y3) {
		return (x1 - x3) * (y2 - y3) - (x2 - x3) * (y1 - y3);
	}

	private static float crossProduct(@NonNull PointF a, @NonNull PointF b, @NonNull PointF c) {
		return crossProduct(a.x, a.y, b.x, b.y, c.x, c.y);
	}

	public static boolean pointInTriangle(@NonNull PointF point, @NonNull PointF a, @NonNull PointF b, @NonNull PointF c) {
		boolean b1 = crossProduct(point, a, b) < 0.0f;
		boolean b2 = crossProduct(point, b, c) < 0.0f;
		boolean b3 = crossProduct(point, c, a) < 0.0f;
		// The point is inside when all three signs agree. For example, (0.2,0.2) in the triangle
		// (0,0),(1,0),(0,1) gives 0.2, 0.6 and 0.2. A result of zero counts as not negative.
		return b1 == b2 && b2 == b3;
	}

}
