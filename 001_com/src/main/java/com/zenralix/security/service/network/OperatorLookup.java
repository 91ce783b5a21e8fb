/*
 * Answers questions about a phone's operator settings from the bundled operator.db and
 * SettingsStore. queryOperatorEntries is the shared step: it decodes the area's packed operator
 * column into one OperatorEntry per non-zero slot, fills each entry's query number and content
 * from lbe_operator, and drops entries left incomplete. getCarriers and getBrands turn those
 * entries into the localized choices for an area. saveOperator maps the chosen localized carrier
 * and brand back to codes and writes the matching entry under per-SIM keys, and describeOperator
 * reads such settings back into one line. Each public database method opens operator.db itself and
 * closes it in finally.
 */
package com.zenralix.security.service.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.NamePair;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.utility.ResourceUnpacker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class OperatorLookup
{

	public static String describeOperator(Context context, int sim)
	{
		String cityDesc, selCarrier, brandName;
		NamePair pair = null;
		try
		{
			// Any failure in the area lookup counts as an unknown city, which leads to the not-set
			// text below.
			pair = EditorHost.findAreaByCode(context, SettingsStore.getString2(EditorHost.formatNumberForType("traffic_operator_city_number", sim)));
		}
		catch (Exception e)
		{
			pair = null;
		}
		if (pair != null)
		{
			cityDesc = pair.toString();
		}
		else
		{
			cityDesc = null;
		}
		// SIM 0 reads the unsuffixed key; any other SIM value reads the key ending in 1.
		String selCarrierKey = (sim == 0) ? "traffic_operator_operator_number"
				: "traffic_operator_operator_number1";

		selCarrier = OperatorEntry.getCarrierLabel(SettingsStore
				.getString2(selCarrierKey));
		String selBrandKey = (sim == 0) ? "traffic_operator_brand_number"
				: "traffic_operator_brand_number1";
		brandName = OperatorEntry.getBrandName(SettingsStore
				.getInt2(selBrandKey));
		// If any of the three parts is missing, the not-set string is returned; otherwise they are
		// joined as city,carrier,brand.
		if (selCarrier == null || brandName == null || cityDesc == null)
		{
			return context.getString(R.string.settings_no_set);
		}
		else
		{
			StringBuffer description = new StringBuffer();
			description.append(cityDesc);
			description.append(',');
			description.append(selCarrier);
			description.append(',');
			description.append(brandName);
			return description.toString();
		}
	}

	private static ArrayList queryOperatorEntries(SQLiteDatabase db,
			String citycode)
	{
		Cursor cursor = null;
		ArrayList sOperatorEntries = (new ArrayList());

		try
		{
			cursor = db.query("content", null, (new StringBuilder(
					"areacode=")).append(citycode).toString(), null, null,
					null, null);
			// Only the first row for the area code is used.
			if (cursor.moveToNext())
			{
				// one byte per brand slot, lowest byte first; 0 means no entry
				int bufferLength = 6;
				long operatorValue = cursor.getLong(cursor
						.getColumnIndex("operator"));
				for (int i = 0; i < bufferLength; i++)
				{
					// Example: operator 0x0503 gives slot 0 with id 3 (TELECOM, brand 6) and slot
					// 1 with id 5 (UNICOM, brand 7); slots 2 to 5 are zero and skipped.
					int operatorHint = (int) (operatorValue & 0xff);
					if (operatorHint != 0)
						sOperatorEntries.add(new OperatorEntry(i, operatorHint));
					operatorValue >>= 8;
				}

			}
		}
		catch (Exception exception)
		{
			// unreadable area row: no entries
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			cursor = null;
		}

		for (int i = 0; i < sOperatorEntries.size(); i++)
		{
			OperatorEntry operatorEntry = (OperatorEntry) sOperatorEntries
					.get(i);
			try
			{
				cursor = db.query("lbe_operator", null,
						(new StringBuilder("id=")).append(operatorEntry.offset)
								.toString(), null, null, null, null);
				if (cursor.moveToNext())
				{
					operatorEntry.number = cursor.getString(cursor
							.getColumnIndex("number"));
					operatorEntry.content = cursor.getString(cursor
							.getColumnIndex("content"));
				}
			}
			catch (Exception exception1)
			{
				// entry stays incomplete and is dropped below
			}
			finally
			{
				if (cursor != null)
					cursor.close();
				cursor = null;
			}
		}

		for (int i = 0; i < sOperatorEntries.size(); i++)
		{
			OperatorEntry operatorEntry = (OperatorEntry) sOperatorEntries
					.get(i);
			if (operatorEntry.number == null || operatorEntry.content == null)
			{
				// Stepping i back keeps the element that slides into the freed index from being
				// skipped.
				sOperatorEntries.remove(i--);
			}
		}

		return sOperatorEntries;
	}

	public static void saveOperator(String cit, String car, String bran, int sim)
	{
		String carrier;
		Context context;
		int i;
		SQLiteDatabase db = null;
		try
		{
			db = ResourceUnpacker
					.openDatabase("operator.db");
			carrier = OperatorEntry.parseCarrierLabel(car);
			context = LBEApplication.getInstance();
			i = 0;
			if (context != null)
			{
				// Brand text is matched against the localized names; no match leaves code 0, which
				// no entry has, so nothing is saved.
				if (context.getString(R.string.operator_brand_china_mobile).equals(bran))
				{
					i = 1;
				}
				else if (context.getString(R.string.operator_brand_china_mobile_a).equals(bran))
				{
					i = 2;
				}
				else if (context.getString(R.string.operator_brand_china_mobile_b).equals(bran))
				{
					i = 3;
				}
				else if (context.getString(R.string.operator_brand_china_unicom).equals(bran))
				{
					i = 5;
				}
				else if (context.getString(R.string.operator_brand_china_unicom_cdma).equals(bran))
				{
					i = 7;
				}
				else if (context.getString(R.string.operator_brand_china_unicom_no_name).equals(bran))
				{
					i = 6;
				}
			}

			int realBrand = i;
			OperatorEntry match = null;
			ArrayList entries = queryOperatorEntries(db, cit);
			// The loop does not stop at a match, so when several entries fit, the last one wins.
			for (Iterator iterator = entries.iterator(); iterator.hasNext();)
			{
				OperatorEntry element = (OperatorEntry) iterator.next();
				if (element.carrier.equals(carrier) && element.brand == realBrand)
				{
					match = element;
				}

			}

			// With no matching entry, no setting is written.
			if (match != null)
			{
				SettingsStore.setString(
						EditorHost.formatNumberForType(
								"traffic_operator_operator_number", sim),
						match.carrier);
				SettingsStore.setInt(
						EditorHost.formatNumberForType(
								"traffic_operator_brand_number", sim),
						match.brand);
				// The province setting is reset to 0 each time a carrier is saved.
				SettingsStore.setInt(
						EditorHost.formatNumberForType(
								"traffic_operator_province_number", sim), 0);
				SettingsStore.setString(
						EditorHost.formatNumberForType(
								"traffic_operator_city_number", sim), cit);
				SettingsStore.setString(
						EditorHost.formatNumberForType(
								"traffic_query_number", sim), match.number);
				SettingsStore.setString(
						EditorHost.formatNumberForType(
								"traffic_query_content", sim), match.content);
			}
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}

	public static String[] getCarriers(String citycode)
	{
		SQLiteDatabase db;
		String carrier;
		String carriers[];
		int i;
		db = null;
		try
		{
			db = ResourceUnpacker
					.openDatabase("operator.db");
			HashSet set;
			ArrayList entries = queryOperatorEntries(db, citycode);
			set = new HashSet();
			i = 0; 
			for (; i < entries.size(); i++)
			{
				carrier = OperatorEntry.getCarrierLabel(((OperatorEntry) entries
						.get(i)).carrier);
				set.add(carrier);
			}
			// The HashSet removes duplicate labels, so the array order is unspecified; an
			// unresolved label adds a null element.
			carriers = (String[]) set.toArray(new String[0]);
			return carriers;
		}
		finally
		{
			if (db != null)
				db.close();
		}
	} 
	public static String[] getBrands(String citycode, String carrier)
	{
		SQLiteDatabase db = null;
		try
		{
			db = ResourceUnpacker
					.openDatabase("operator.db");
			ArrayList entries = queryOperatorEntries(db, citycode);
			HashSet set = new HashSet();
			String parsedCarrierLabel = OperatorEntry.parseCarrierLabel(carrier);
			for (int i = 0; i < entries.size(); i++)
			{
				OperatorEntry operatorEntry = (OperatorEntry) entries.get(i);
				// Entry carriers are never null, since only slots 0 to 5 are decoded; a label that
				// parses to null therefore matches nothing.
				if (operatorEntry.carrier.equals(parsedCarrierLabel))
				{
					// The carrier parameter is parsed before the loop, so the variable is free to
					// hold each brand name.
					carrier = OperatorEntry
							.getBrandName(operatorEntry.brand);
					set.add(carrier);
				}
			}

			String brands[] = (String[]) set.toArray(new String[0]);
			return brands;
		}
		finally
		{
			if (db != null)
				db.close();
		}
	}

}
