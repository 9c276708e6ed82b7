/*
 * Looks up Android resource ids at runtime from a type and a name through Resources.getIdentifier.
 * The typed helpers pass a fixed type string, such as "layout" or "style", to the Context
 * overload, which searches the context's own package.
 */
package com.calneza.common.utils;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUtils
{
	public static final int getIdentifier(final Context context,final String defType, final String name)
	{
		// A null context gives -1, while getIdentifier returns 0 when no resource matches, so
		// callers can see two different not-found values.
		if (context == null) return -1;
		final Resources res = context.getResources();
		return res.getIdentifier(name, defType, context.getPackageName());
	}

	/**
	 * The caller names the package to search here, and a null Resources gives -1.
	 */
	public static final int getIdentifier(final Resources res,String packageName, final String defType,final String name)
	{

		if (res == null) return -1;
		return res.getIdentifier(name, defType, packageName);
	}

	public static final int getLayoutId(final Context context, final String name)
	{
		return getIdentifier(context, "layout", name);
	}

	public static final int getViewId(final Context context, final String name)
	{
		return getIdentifier(context, "id", name);
	}

	public static final int getColorId(final Context context, final String name)
	{
		return getIdentifier(context, "color", name);
	}

    public static final int getDimenId(final Context context, final String name){
        return getIdentifier(context, "dimen", name);
    }

	public static final int getDrawableId(final Context context, final String name)
	{
		return getIdentifier(context, "drawable", name);
	}

	public static final int getStringId(final Context context, final String name)
	{
		return getIdentifier(context, "string", name);
	}

    public static final int getstyleId(final Context context, final String name)
    {
        return getIdentifier(context, "style", name);
    }
}
