/*
 * Describes one carrier and brand offered in an area, plus the id of its query row, and converts
 * carrier and brand codes to and from the app's localized strings. OperatorLookup builds entries
 * from slot bytes, fills number and content from lbe_operator, and compares carrier and brand
 * against the codes set here. The static helpers return null when the application instance is null
 * or when a code or label is unknown.
 */
package com.zenralix.security.service.network;

import android.content.Context;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;

final class OperatorEntry
{
	public int		offset;
	public String	carrier;
	public int		brand;
	/**
	 * number and content stay null until they are filled from lbe_operator.
	 */
	public String	number;
	public String	content;

	/**
	 * Example: slot 3 with id 12 gives carrier CMCC, brand 2 and offset 12; a slot outside 0 to 5
	 * leaves carrier null and brand 0.
	 */
	public OperatorEntry(int brand, int number)
	{
		offset = number;
		switch (brand)
		{
		case 0:
			carrier = "TELECOM";
			this.brand = 6;
			break;

		case 1:
			carrier = "UNICOM";
			this.brand = 7;
			break;

		case 2:
			carrier = "UNICOM";
			this.brand = 5;
			break;

		case 3:
			carrier = "CMCC";
			this.brand = 2;
			break;

		case 4:
			carrier = "CMCC";
			this.brand = 1;
			break;

		case 5:
			carrier = "CMCC";
			this.brand = 3;
			break;
		}
	}

	/**
	 * Codes 1, 2, 3, 5, 6 and 7 have strings; 0, 4 and any other code give null.
	 */
	public static final String getBrandName(int brand)
	{
		Context context = LBEApplication.getInstance();
		if (context != null)
		{
			int stringId = -1;
			switch (brand)
			{
			case 1:
				stringId = R.string.operator_brand_china_mobile;
				break;

			case 2:
				stringId = R.string.operator_brand_china_mobile_a;
				break;

			case 3:
				stringId = R.string.operator_brand_china_mobile_b;
				break;

			case 5:
				stringId = R.string.operator_brand_china_unicom;
				break;

			case 7:
				stringId = R.string.operator_brand_china_unicom_cdma;
				break;

			case 6:
				stringId = R.string.operator_brand_china_unicom_no_name;
				break;
			}
			if (stringId != -1)
				return context.getString(stringId);
		}
		return null;
	}

	public static final String getCarrierLabel(String carrier)
	{
		Context context = LBEApplication.getInstance();
		if (context != null)
		{
			int id;
			if ("CMCC".equals(carrier))
				id = R.string.operator_china_mobile;
			else if ("UNICOM".equals(carrier))
				id = R.string.operator_china_unicom;
			else if ("TELECOM".equals(carrier))
				id = R.string.operator_china_telecom;
			else
				return null;
			return context.getString(id);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Compares against the strings of the current locale, so it reverses only labels that
	 * getCarrierLabel produced in that locale.
	 */
	public static final String parseCarrierLabel(String label)
	{
		Context context = LBEApplication.getInstance();
		if (context != null)
			if (context.getString(R.string.operator_china_mobile).equals(label))
				return "CMCC";
			else if (context.getString(R.string.operator_china_unicom).equals(
					label))
				return "UNICOM";
			else if (context.getString(R.string.operator_china_telecom)
					.equals(label))
				return "TELECOM";
			else
				return null;
		return null;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("carrier: ");
		builder.append(getCarrierLabel(carrier));
		builder.append(" brand: ");
		builder.append(getBrandName(brand));
		builder.append(" offset: ");
		builder.append(offset);
		builder.append(" number: ");
		builder.append(number);
		builder.append(" content: ");
		builder.append(content);
		return builder.toString();
	}
}
