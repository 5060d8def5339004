/*
 * Pager adapter for four bus-related pages. a(int) builds a new fragment for positions 0 to 3, b()
 * returns 4 to match those cases, and b(int) takes its page title from titleFor.
 */
package com.vellarex.omsai.mystapp.adapter;

import android.content.Context;
import android.support.v4.b.o;
import android.support.v4.b.t;
import android.support.v4.b.y;

import com.vellarex.omsai.mystapp.Bus.routes.PincodeFragment;
import com.vellarex.omsai.mystapp.Bus.FindBusFragment;
import com.vellarex.omsai.mystapp.Bus.RedBusFragment;
import com.vellarex.omsai.mystapp.Bus.routes.RouteListFragment;

public class RevenuePagerAdapter extends y {

	
	public RevenuePagerAdapter(Context context, t fm) {
		super(fm);
		
		
	}

	@Override
	public o a(int position) {
		
		// Stays null for any position outside 0 to 3.
		o fragment = null;
		
		switch(position) {
		
		
								
		case 0:
			fragment = new FindBusFragment();
		break;
		
		
		case 1:
			fragment = new RouteListFragment();
		break;
		
		
		case 2:
			fragment = new PincodeFragment();
		break;
		
		case 3:
			fragment = new RedBusFragment();
		break;
		
		
		
		
	
		}
		
		return fragment;
	}

	@Override
	public int b() {
		return 4;
	}
	
	
	/**
	 * Only positions 0 to 2 have titles, and 1 and 2 share the same text. Any other position gets
	 * null.
	 */
	public String titleFor(int position) {
		
		String title = null;
		
		switch (position) {
		
		case 0:
			title =  "Today's Revenue";
			break;
			
		case 1:
			title =  "All Revenue";
			break;
		
			
		case 2:
		
			title =  "All Revenue";
			break;
			
		}
		
		return title;
	}
	
	@Override
	public CharSequence b(int position) {
		
		return titleFor(position);
	}
	
	
}
