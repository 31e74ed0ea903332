/*
 * Base activity that creates a SwipeBackActivityHelper in onCreate, forwards onPostCreate to it,
 * and lets findViewById fall back to the helper.
 */
package com.quatarex.BHCore.BHCoreWebview;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.xlg.swipe.SwipeBackActivityBase;
import com.xlg.swipe.SwipeBackActivityHelper;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {
	private SwipeBackActivityHelper swipeHelper;

	@Override
	public View findViewById( int id ) {
		View view = super.findViewById( id );

		// The helper is consulted only when the normal lookup finds nothing; the null check covers
		// lookups made before onCreate.
		if( view == null && swipeHelper != null )
			return( swipeHelper.findViewById( id ) );
		else
			return( view );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		(swipeHelper = new SwipeBackActivityHelper( this )).onActivityCreate();
	}

	@Override
	protected void onPostCreate( Bundle savedInstanceState ) {
		super.onPostCreate( savedInstanceState );
		// Needs onCreate to have run first, since swipeHelper is only assigned there.
		swipeHelper.onPostCreate();
	}
}
