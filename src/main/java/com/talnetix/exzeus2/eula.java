package com.talnetix.exzeus2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;

/**
 * End-user licence agreement shown on the first launch; an acceptance is remembered, so later
 * launches skip the dialog.
 */
class eula
{
	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	interface OnEulaAgreedTo
	{
		void onEulaAgreedTo();
	}

	/**
	 * Returns 1 when the agreement was accepted on an earlier launch. Otherwise shows it and
	 * returns 0: Accept remembers the choice and tells the callback, Refuse finishes the activity.
	 */
	static int show(final Activity activity, final OnEulaAgreedTo callback)
	{
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Context.MODE_PRIVATE);
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false))
			return 1;

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(DisplayStrings.GetEULA_TITLE());
		dialog.setMessage(DisplayStrings.GetEULA());
		// Back cannot close the dialog, so the user must answer; a dismissal would run neither the
		// callback nor finish().
		dialog.setCancelable(false);
		dialog.setPositiveButton(DisplayStrings.GetEULA_ACCEPT(), new OnClickListener()
		{
			public void onClick(DialogInterface di, int i)
			{
				// commit() writes before it returns, so the acceptance is stored before the
				// callback runs.
				preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
				callback.onEulaAgreedTo();
			}
		});
		dialog.setNegativeButton(DisplayStrings.GetEULA_REFUSE(), new OnClickListener()
		{
			public void onClick(DialogInterface di, int i)
			{
				activity.finish();
			}
		});
		dialog.create();
		dialog.show();
		// The dialog is still open here; the answer arrives later, through the callback or
		// finish().
		return 0;
	}
}
