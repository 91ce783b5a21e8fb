/*
 * Decides whether a TimedCall, TextCall or DataCall is blocked, and writes the blocks it decides
 * itself to the matching log provider. Each filter method takes a flag. When the flag is set, it
 * gets a rule pipeline from resolveRule, runs it and logs a SHOULDBLOCK result. When it is clear,
 * the method answers from a filter_result value already stored in the item's data. For calls, a
 * night-time schedule picks the rule while it is active; otherwise a per-item block rule setting
 * does. Calls also get an unknown-number rule and, in the clear-flag phase, a short-ring check.
 */
package com.zenralix.security.service.phone.fw;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.Phonenumber;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.filter.PhoneFilter;
import com.zenralix.security.service.phone.fw.filter.FilterResult;
import com.zenralix.security.service.phone.fw.pipeline.FilterPipeline;
import com.zenralix.security.service.phone.fw.pipeline.PipelineFactory;
import com.zenralix.security.service.phone.provider.CallLogContract;
import com.zenralix.security.service.phone.provider.MmsLogContract;
import com.zenralix.security.service.phone.provider.SmsLogContract;

import java.sql.Time;

public final class PhoneFirewall extends PhoneFilter
{

	public PhoneFirewall(Context context1)
	{
		super(context1);
	}

	/**
	 * Converts an "H:M" prefix to minutes since midnight and ignores anything after the second
	 * field. Both "22:30" and "22:30:15" give 1350, and a null or malformed string gives 0.
	 */
	private static int toMinutes(String s)
	{
		int i;
		try
		{
			String as[] = s.split(":");
			i = 60 * Integer.parseInt(as[0]);
			i += Integer.parseInt(as[1]);
		}
		catch(Exception exception)
		{
			return 0;
		}
		return i;
	}

	/**
	 * Returns the pipeline for this item, or null when the firewall is off or the rule value is
	 * not recognised. A null result means the item is not blocked by rules.
	 */
	private FilterPipeline resolveRule(PhoneCall phonecall)
	{
		if(!SettingsStore.getBoolean2("enable_phone_firewall"))
			return null;
		if(phonecall instanceof TimedCall)
		{
			// A non-zero night mode applies only to TimedCall items and only inside the
			// begin-to-end window. Values outside 1 to 5 fall through to the general rule.
			int i = SettingsStore.getInt2("nightnotroubleset");
			if(i != 0)
			{
				// java.sql.Time prints hh:mm:ss, so toMinutes yields the current minute of the
				// day.
				Time time = new Time(System.currentTimeMillis());
				String s1 = time.toString();
				int j = toMinutes(s1);
				int k = toMinutes(SettingsStore.getString2("beginnighttime"));
				int l = toMinutes(SettingsStore.getString2("endnighttime"));
				// A begin after end wraps midnight. With begin 22:00 (1320) and end 07:00 (420),
				// 23:15 (1395) is inside because 1395 > 1320, while 12:00 (720) is outside. Both
				// bounds are exclusive, so equal begin and end never match.
				if(k > l && (j > k || j < l) || k < l && j > k && j < l)
				{
					switch(i)
					{
					case 4: // '\004'
						return PipelineFactory.getPipeline(context, 4);

					case 3: // '\003'
						return PipelineFactory.getPipeline(context, 8);

					case 2: // '\002'
						return PipelineFactory.getPipeline(context, 10);

					case 1: // '\001'
						return PipelineFactory.getPipeline(context, 5);

					case 5: // '\005'
						return PipelineFactory.getPipeline(context, 26);

					case 0: // '\0'
					default:
						break;
					}
				}
			}
		}
		// The general rule key is formed by EditorHost.formatNumber from the call. Values 0 to 7
		// map to pipelines and any other value returns null; night value 5 and general value 7
		// share pipeline 26.
		int i = SettingsStore.getInt2(EditorHost.formatNumber("phoneandmsg_block_rule", phonecall));
		switch(i)
		{
		case 4: // '\004'
			return PipelineFactory.getPipeline(context, 4);

		case 3: // '\003'
			return PipelineFactory.getPipeline(context, 8);

		case 6: // '\006'
			return PipelineFactory.getPipeline(context, 0);

		case 5: // '\005'
			return PipelineFactory.getPipeline(context, 24);

		case 0: // '\0'
			return PipelineFactory.getPipeline(context, 243);

		case 2: // '\002'
			return PipelineFactory.getPipeline(context, 10);

		case 1: // '\001'
			return PipelineFactory.getPipeline(context, 5);

		case 7: // '\007'
			return PipelineFactory.getPipeline(context, 26);
		}
		
		return null;
	}

	/**
	 * Writes a blocked call to the call log provider as unread with type 3, storing the call data
	 * serialized into raw.
	 */
	private void logBlockedCall(TimedCall timedcall)
	{
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("phone_number", timedcall.getOriginalNumber());
		contentvalues.put("date", Long.valueOf(timedcall.getTimestamp()));
		contentvalues.put("read", Boolean.valueOf(false));
		contentvalues.put("simid", Integer.valueOf(timedcall.getSlot()));
		contentvalues.put("type", Integer.valueOf(3));
		contentvalues.put("title", (String)null);
		contentvalues.put("body", (String)null);
		contentvalues.put("raw", timedcall.getData().toByteArray());
		context.getContentResolver().insert(CallLogContract.callUri, contentvalues);
	}

	@Override
	public final boolean filter(TimedCall timedcall, boolean flag)
	{
		boolean flag1 = false;
		// Only calls with direction 1 are considered, and only when they are valid, parse to a
		// phone number and the firewall is on. Everything else is allowed.
		if(timedcall.getDirection() != 1)
			return flag1;
		if(!SettingsStore.getBoolean2("enable_phone_firewall"))
			return flag1;
		if(timedcall.isInvalid())
			return flag1;
		Phonenumber.PhoneNumber phoneNumber = timedcall.getPhoneNumber();
		if(phoneNumber == null)
			return flag1;
		boolean flag2;
		// With the flag set, the rule pipeline runs now and the call is logged if the result is a
		// block.
		if(flag)
		{
			FilterPipeline filterpipeline = resolveRule(timedcall);
			boolean flag3 = false;
			if(filterpipeline != null)
			{
				FilterResult filterresult = filterpipeline.filter(timedcall);
				boolean flag4 = FilterResult.SHOULDBLOCK.equals(filterresult);
				flag3 = false;
				if(flag4)
					flag3 = true;
			}
			if(!flag3)
			{
				boolean flag6 = false;
				// When no rule blocks, the unknown-number setting blocks a call whose original
				// number is empty or that reports itself invalid. It tags such a call's data with
				// unknown_number.
				boolean flag7 = SettingsStore.getBoolean2("phone_block_unknown_number");
				if(flag7 && (timedcall.isInvalid() || TextUtils.isEmpty(timedcall.getOriginalNumber())))
				{
					timedcall.getData().putBoolean("unknown_number", true);
					flag6 = true;
				}
				flag2 = flag6;
			} else
			{
				flag2 = true;
			}
			if(flag2)
				logBlockedCall(timedcall);
			flag1 = flag2;
		} else
		if(timedcall.getState() == 0 && timedcall.getData().getBoolean("filter_result"))
		{
			// Clear-flag phase for a call in state 0 whose stored filter_result is true. With
			// phone_onering_service on, a ring of 0 to 3500 ms from a number that is neither a
			// contact nor in the yellow pages is marked phishing, its duration is stored, and the
			// call is logged. Example: 2000 ms qualifies, while 4000 ms does not and the method
			// returns false.
			long l1 = timedcall.getHangTime() - timedcall.getTimestamp();
			boolean flag11;
			if(l1 >= 0L && l1 <= 3500L)
			{
				boolean flag13 = timedcall.getData().containsKey("contact");
				flag11 = false;
				if(!flag13)
				{
					boolean flag14 = timedcall.getData().containsKey("yellowpage");
					flag11 = false;
					if(!flag14)
					{
						boolean flag15 = SettingsStore.getBoolean2("phone_onering_service");
						flag11 = false;
						if(flag15)
						{
							timedcall.getData().putBoolean("phishing", true);
							timedcall.getData().putLong("phishing_duration", l1);
							flag11 = true;
						}
					}
				}
			} else
			{
				flag11 = false;
			}
			if(flag11)
			{
				logBlockedCall(timedcall);
				return flag11;
			}
		} else
		{
			// Any other clear-flag case blocks only when filter_result is present and false; a
			// missing key means allowed.
			boolean flag10 = timedcall.getData().containsKey("filter_result");
			flag1 = false;
			if(flag10)
			{
				boolean flag12 = timedcall.getData().getBoolean("filter_result");
				flag1 = false;
				if(!flag12)
					flag1 = true;
			}
		}
		return flag1;
	}

	@Override
	public final boolean filter(DataCall datacall, boolean flag)
	{
		boolean flag1 = false;
		if(!SettingsStore.getBoolean2("enable_phone_firewall"))
			return flag1;
		if(datacall.isInvalid())
			return flag1;
		Phonenumber.PhoneNumber phoneNumber = datacall.getPhoneNumber();
		if(phoneNumber == null)
			return flag1;
		// Items whose data has a uid key are never filtered here.
		if(datacall.getData().containsKey("uid"))
			return flag1;
		boolean flag2;
		if(flag)
		{
			FilterPipeline filterpipeline = resolveRule(datacall);
			boolean flag4 = false;
			if(filterpipeline != null)
			{
				FilterResult filterresult = filterpipeline.filter(datacall);
				boolean flag5 = FilterResult.SHOULDBLOCK.equals(filterresult);
				flag4 = false;
				if(flag5)
					flag4 = true;
			}
			flag2 = flag4;
			if(flag2)
			{
				// A blocked DataCall is logged to the MMS log provider with type 2, using getData2
				// as raw.
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("phone_number", datacall.getOriginalNumber());
				contentvalues.put("date", Long.valueOf(datacall.getTimestamp()));
				contentvalues.put("read", Boolean.valueOf(false));
				contentvalues.put("simid", Integer.valueOf(datacall.getSlot()));
				contentvalues.put("type", Integer.valueOf(2));
				contentvalues.put("title", (String)null);
				contentvalues.put("body", (String)null);
				contentvalues.put("raw", datacall.getData2());
				context.getContentResolver().insert(MmsLogContract.mmsUri, contentvalues);
			}
			flag1 = flag2;
		} else
		{
			// Without the flag, the earlier filter_result decides: present and false blocks,
			// anything else allows.
			boolean flag3 = datacall.getData().containsKey("filter_result");
			flag1 = false;
			if(flag3)
			{
				boolean flag7 = datacall.getData().getBoolean("filter_result");
				flag1 = false;
				if(!flag7)
					flag1 = true;
			}
		}
		return flag1;
	}

	@Override
	public final boolean filter(TextCall textcall, boolean flag)
	{
		boolean flag1 = false;
		if(!SettingsStore.getBoolean2("enable_phone_firewall"))
			return flag1;
		if(textcall.isInvalid())
			return flag1;
		Phonenumber.PhoneNumber phoneNumber = textcall.getPhoneNumber();
		if(phoneNumber == null)
			return flag1;
		// Only direction 1 messages are filtered, and as with DataCall a uid key skips filtering.
		if(textcall.getDirection() != 1)
			return flag1;
		if(textcall.getData().containsKey("uid"))
			return flag1;
		if(flag)
		{
			FilterPipeline filterpipeline = resolveRule(textcall);
			boolean flag3 = false;
			if(filterpipeline != null)
			{
				FilterResult filterresult = filterpipeline.filter(textcall);
				boolean flag4 = FilterResult.SHOULDBLOCK.equals(filterresult);
				flag3 = false;
				if(flag4)
					flag3 = true;
			}
			boolean flag2 = flag3;
			if(flag2)
			{
				// A blocked text is logged to the SMS log provider with type 1 and its text as the
				// body. The call and data logs store a null body instead.
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("phone_number", textcall.getOriginalNumber());
				contentvalues.put("date", Long.valueOf(textcall.getTimestamp()));
				contentvalues.put("read", Boolean.valueOf(false));
				contentvalues.put("simid", Integer.valueOf(textcall.getSlot()));
				contentvalues.put("type", Integer.valueOf(1));
				contentvalues.put("title", (String)null);
				contentvalues.put("body", textcall.getText());
				contentvalues.put("raw", textcall.getData().toByteArray());
				context.getContentResolver().insert(SmsLogContract.smsUri, contentvalues);
			}
			return flag2;
		} else
		{
			boolean flag5 = textcall.getData().containsKey("filter_result");
			flag1 = false;
			if(flag5)
			{
				boolean flag6 = textcall.getData().getBoolean("filter_result");
				flag1 = false;
				if(!flag6)
					flag1 = true;
			}
		}
		return flag1;
	}
}
