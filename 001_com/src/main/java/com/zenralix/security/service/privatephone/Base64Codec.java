/*
 * Static helpers for a private-contacts store: hex and MD5 hashing of numbers, and moving
 * encrypted call and message rows between the app's provider tables and the system call log and
 * SMS provider. Rows for a uid are picked by a formatted where clause. Each encrypted number, name
 * or body blob is decrypted through a ContactHelper or the shared PrivateCrypto cipher, and the
 * plain values are written through the platform providers. Number lookups decrypt every contact
 * row for the uid and compare with libphonenumber. The readers catch failures, printing them or
 * returning false or -1, while the delete methods let exceptions through.
 */
package com.zenralix.security.service.privatephone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.Telephony.Sms.Inbox;
import android.provider.Telephony.Sms.Sent;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenralix.security.service.phone.EditorHost;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class Base64Codec
{

	/**
	 * Indexed by a 4-bit value from 0 to 15, giving lowercase hex.
	 */
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
			'e', 'f' };

	/**
	 * Each byte becomes two lowercase hex characters, high nibble first, so the output is twice
	 * the input length; an empty array gives "" and null throws.
	 */
	public static String toHex(byte[] data)
	{
		StringBuilder s = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++)
		{
			// The mask runs before the shift because a byte widens with its sign: 0xAB is -85, the
			// int 0xFFFFFFAB, and masking leaves 0xA0, which shifts to 10, 'a'; the low nibble 0xB
			// gives 'b', so the byte prints as "ab".
			s.append(HEX_DIGITS[(data[i] & 0xf0) >>> 4]);
			s.append(HEX_DIGITS[data[i] & 0x0f]);
		}
		return s.toString();
	}

	/**
	 * Calls PrivateCrypto's shared cipher each time, with no caching, unlike ContactHelper.
	 */
	public static byte[] encrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{

		return PrivateCrypto.getCipher().encrypt(data);
	}

	public static byte[] decrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException
	{
		return PrivateCrypto.getCipher().decrypt(data);
	}

	/**
	 * Hashes the number with "com.zenralix.security" appended, using the default charset of getBytes().
	 * The result is 32 hex characters. Returns "" if MD5 is unavailable, and "" never equals a
	 * real digest.
	 */
	public static String md5Hex(String data)
	{
		MessageDigest md;

		try
		{
			md = MessageDigest.getInstance("MD5");
		}
		catch (Exception e)
		{
			return "";
		}
		// The suffix is part of the hashed input, so a stored digest only matches when the same
		// suffix is appended here.
		data = data + "com.zenralix.security";
		// getBytes() uses the platform default charset, UTF-8 on Android, so a non-ASCII char
		// becomes several bytes here while md5HexOfChars keeps one.
		byte[] digest = md.digest(data.getBytes());
		return toHex(digest);
	}

	// Older hash form: every char is truncated to one byte before hashing
	private static String md5HexOfChars(String data)
	{
		MessageDigest md;

		try
		{
			md = MessageDigest.getInstance("MD5");
		}
		catch (Exception e)
		{
			return "";
		}

		data = data + "com.zenralix.security";
		char[] digits = data.toCharArray();
		byte[] bytes = new byte[digits.length];
		for (int i = 0; i < digits.length; i++)
		{
			// The cast keeps only the low 8 bits of each UTF-16 char: '5' (0x35) stays 0x35, so
			// for ASCII digits both hash forms give the same digest, while a char such as U+0141
			// becomes 0x41.
			bytes[i] = (byte) digits[i];
		}
		byte[] digest = md.digest(bytes);
		return toHex(digest);
	}

	/**
	 * Accepts a stored digest in either hash form, trying the current form first; TextUtils.equals
	 * treats two nulls as equal and one null as unequal.
	 */
	public static boolean matchesNumber(String md5Number, String number)
	{
		return TextUtils.equals(md5Number, md5Hex(number)) || TextUtils.equals(md5Number, md5HexOfChars(number));
	}

	/**
	 * Accepts only the md5Hex form.
	 */
	public static boolean matchesNumberMd5(String md5Number, String number)
	{
		return TextUtils.equals(md5Number, Base64Codec.md5Hex(number));
	}

	public static byte[] hexToBytes(String hex)
	{
		// BigInteger reads the whole string as one positive number, so leading zero digits are
		// lost and a sign byte may be added: "ff" is 255, whose array is {0x00, 0xFF}, and "0"
		// gives {0x00}. A non-hex or empty string throws NumberFormatException.
		byte[] bytes = new BigInteger(hex, 16).toByteArray();
		if (bytes != null && bytes.length > 0)
		{
			// Drop the sign byte that BigInteger adds
			if (bytes[0] == 0x00)
			{
				// After stripping, "ff" returns {0xFF} and "0" returns an empty array; "7f" never
				// had the extra byte and comes back as {0x7F}.
				byte[] newBytes = new byte[bytes.length - 1];
				System.arraycopy(bytes, 1, newBytes, 0, newBytes.length);
				return newBytes;
			}
		}
		return bytes;
	}

	/**
	 * Copies every call row and then every message row stored for this contact and uid into the
	 * system providers, decrypting through the caller's helper so repeated numbers hit its cache.
	 * Returns false at the first exception; a failure in the call phase stops before the message
	 * phase, and rows already written stay written. The private rows are left in place;
	 * deleteContactRecords removes them.
	 */
	public static boolean restoreContactRecords(Context context, long uid, long contactId, ContactHelper helper)
	{
		Cursor calllog = null;
		try
		{
			calllog = context.getContentResolver().query(
					CallLogColumns.CONTENT_URI,
					null,
					String.format(
							"%1$s=%2$d AND %3$s=%4$d",
							"contact",
							contactId,
							"uid",
							uid),
					null,
					null);

			// If query returned null, this call throws and the catch turns it into false.
			int columnIdave = calllog.getColumnIndex("_id");
			int columnNumber = calllog.getColumnIndex("phone_number");
			int columnDate = calllog.getColumnIndex("date");
			int columnType = calllog.getColumnIndex("block_type");
			int columnNew = calllog.getColumnIndex("read");
			int columnSim = calllog.getColumnIndex("sim_index");
			int columnDur = calllog.getColumnIndex("duration");

			List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
			while (calllog.moveToNext())
			{
				long ave = calllog.getLong(columnIdave);
				byte[] rawNumber = calllog.getBlob(columnNumber);
				String decryptedNumber = new String(helper.decrypt(rawNumber));
				long date = calllog.getLong(columnDate);
				int type = calllog.getInt(columnType);
				boolean read = calllog.getInt(columnNew) != 0;
				int sim = calllog.getInt(columnSim);
				long duration = calllog.getLong(columnDur);

				// Called once per call row with 3 and no body, before the row is queued; the
				// message branch passes 1 with the body.
				EditorHost.insertSmsRecord(context, decryptedNumber, 3, date, null);

				ContentValues values = new ContentValues();
				values.put(CallLog.Calls.NUMBER, decryptedNumber);
				values.put(CallLog.Calls.DATE, date);
				values.put(CallLog.Calls.DURATION, duration);
				// The stored block_type value goes into the system TYPE column unchanged.
				values.put(CallLog.Calls.TYPE, type);
				values.put(CallLog.Calls.NEW, read);
				values.put(CallLog.Calls.CACHED_NAME, "");
				values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
				values.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");

				contentValuesList.add(values);
			}

			// Call rows go out in one bulkInsert after the loop, so an exception while reading
			// rows inserts none of them, though insertSmsRecord has already run for the rows read
			// so far.
			context.getContentResolver().bulkInsert(CallLog.Calls.CONTENT_URI,
					contentValuesList.toArray(new ContentValues[0]));
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			if (calllog != null) calllog.close();
		}

		Cursor smslog = null;
		try
		{
			smslog = context.getContentResolver().query(
					SmsLogColumns.CONTENT_URI,
					null,
					String.format(
							"%1$s=%2$d AND %3$s=%4$d",
							"contact",
							contactId,
							"uid",
							uid),
					null,
					null);

			int columnIdave = smslog.getColumnIndex("_id");
			int columnNumber = smslog.getColumnIndex("phone_number");
			int columnDate = smslog.getColumnIndex("date");
			int columnType = smslog.getColumnIndex("type");
			int columnNew = smslog.getColumnIndex("read");
			int columnSim = smslog.getColumnIndex("sim_index");
			int columnBody = smslog.getColumnIndex("body");

			while (smslog.moveToNext())
			{
				long ave = smslog.getLong(columnIdave);
				byte[] rawNumber = smslog.getBlob(columnNumber);
				String decryptedNumber = new String(helper.decrypt(rawNumber));
				long date = smslog.getLong(columnDate);
				int type = smslog.getInt(columnType);
				boolean read = smslog.getInt(columnNew) != 0;
				int sim = smslog.getInt(columnSim);
				byte[] rawBody = smslog.getBlob(columnBody);
				String decryptedBody = new String(helper.decrypt(rawBody));

				EditorHost.insertSmsRecord(context, decryptedNumber, 1, date, decryptedBody);

				// Type 1 goes to the inbox with its read flag and type 2 to sent; any other type
				// is not written to the SMS provider, though insertSmsRecord has already run for
				// it. Messages are added one at a time, so on a failure the earlier ones remain.
				if (type == 1)
				{
					Inbox.addMessage(context.getContentResolver(), decryptedNumber, decryptedBody, null, date, read);
				}
				else if (type == 2)
				{
					Sent.addMessage(context.getContentResolver(), decryptedNumber, decryptedBody, null, date);
				}
			}
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			if (smslog != null) smslog.close();
		}

		return true;
	}

	/**
	 * Restores one entry by _id, from the call table when restoreCall is set and from the message
	 * table when restoreMessage is set, using the same callId for both. A failure in the call
	 * phase returns false without trying the message phase; finding no row is not a failure and
	 * still returns true.
	 */
	public static boolean restoreRecord(Context context, long uid, long callId, boolean restoreCall,
			boolean restoreMessage, ContactHelper helper)
	{
		if (restoreCall)
		{
			Cursor calllog = null;
			try
			{
				calllog = context.getContentResolver().query(
						CallLogColumns.CONTENT_URI,
						null,
						String.format(
								"%1$s=%2$d AND %3$s=%4$d",
								"_id",
								callId,
								"uid",
								uid),
						null,
						null);

				int columnNumber = calllog.getColumnIndex("phone_number");
				int columnDate = calllog.getColumnIndex("date");
				int columnType = calllog.getColumnIndex("block_type");
				int columnNew = calllog.getColumnIndex("read");
				int columnSim = calllog.getColumnIndex("sim_index");
				int columnDur = calllog.getColumnIndex("duration");

				// moveToFirst is false on an empty cursor, so an unknown id writes nothing.
				if (calllog.moveToFirst())
				{
					byte[] rawNumber = calllog.getBlob(columnNumber);
					String decryptedNumber = new String(helper.decrypt(rawNumber));
					long date = calllog.getLong(columnDate);
					int type = calllog.getInt(columnType);
					boolean read = calllog.getInt(columnNew) != 0;
					int sim = calllog.getInt(columnSim);
					long duration = calllog.getLong(columnDur);

					EditorHost.insertSmsRecord(context, decryptedNumber, 3, date, null);

					ContentValues values = new ContentValues();
					values.put(CallLog.Calls.NUMBER, decryptedNumber);
					values.put(CallLog.Calls.DATE, date);
					values.put(CallLog.Calls.DURATION, duration);
					values.put(CallLog.Calls.TYPE, type);
					values.put(CallLog.Calls.NEW, read);
					values.put(CallLog.Calls.CACHED_NAME, "");
					values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
					values.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");

					context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
				}
			}
			catch (Exception e)
			{
				return false;
			}
			finally
			{
				if (calllog != null) calllog.close();
			}
		}

		if (restoreMessage)
		{
			Cursor smslog = null;
			try
			{
				smslog = context.getContentResolver().query(
						SmsLogColumns.CONTENT_URI,
						null,
						String.format(
								"%1$s=%2$d AND %3$s=%4$d",
								"_id",
								callId,
								"uid",
								uid),
						null,
						null);

				int columnNumber = smslog.getColumnIndex("phone_number");
				int columnDate = smslog.getColumnIndex("date");
				int columnType = smslog.getColumnIndex("type");
				int columnNew = smslog.getColumnIndex("read");
				int columnSim = smslog.getColumnIndex("sim_index");
				int columnBody = smslog.getColumnIndex("body");

				if (smslog.moveToFirst())
				{
					byte[] rawNumber = smslog.getBlob(columnNumber);
					String decryptedNumber = new String(helper.decrypt(rawNumber));
					long date = smslog.getLong(columnDate);
					int type = smslog.getInt(columnType);
					boolean read = smslog.getInt(columnNew) != 0;
					int sim = smslog.getInt(columnSim);
					byte[] rawBody = smslog.getBlob(columnBody);
					String decryptedBody = new String(helper.decrypt(rawBody));

					EditorHost.insertSmsRecord(context, decryptedNumber, 1, date, decryptedBody);

					// Same type mapping as the bulk restore: 1 to the inbox, 2 to sent, others
					// skipped.
					if (type == 1)
					{
						Inbox.addMessage(
								context.getContentResolver(),
								decryptedNumber,
								decryptedBody,
								null,
								date,
								read);
					}
					else if (type == 2)
					{
						Sent.addMessage(context.getContentResolver(), decryptedNumber, decryptedBody, null, date);
					}
				}
			}
			catch (Exception e)
			{
				return false;
			}
			finally
			{
				if (smslog != null) smslog.close();
			}
		}

		return true;
	}

	/**
	 * Removes all call and message rows for the contact and uid; with no try block, provider
	 * exceptions reach the caller, and if the first delete throws the second does not run.
	 */
	public static void deleteContactRecords(Context context, long uid, long contactId)
	{
		context.getContentResolver().delete(
				CallLogColumns.CONTENT_URI,
				String.format(
						"%1$s=%2$d AND %3$s=%4$d",
						"contact",
						contactId,
						"uid",
						uid),
				null);

		context.getContentResolver().delete(
				SmsLogColumns.CONTENT_URI,
				String.format(
						"%1$s=%2$d AND %3$s=%4$d",
						"contact",
						contactId,
						"uid",
						uid),
				null);
	}

	/**
	 * Deletes by _id and uid in the table behind ContactColumns.CONTENT_URI, the same table the
	 * number lookups below read; exceptions reach the caller.
	 */
	public static void deleteCallLogEntry(Context context, long uid, long callId)
	{
		context.getContentResolver().delete(
				ContactColumns.CONTENT_URI,
				String.format(
						"%1$s=%2$d AND %3$s=%4$d",
						"_id",
						callId,
						"uid",
						uid),
				null);
	}

	/**
	 * Decrypts each contact number for the uid with the shared cipher and compares it with
	 * libphonenumber; only EXACT_MATCH and NSN_MATCH count, so SHORT_NSN_MATCH and NO_MATCH keep
	 * scanning. The first match returns true; an exception is printed and ends the scan with
	 * false.
	 */
	public static boolean containsNumber(Context context, String number, long uid)
	{
		Cursor contacts = null;
		try
		{
			PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();
			contacts = context.getContentResolver().query(
					ContactColumns.CONTENT_URI,
					null,
					"uid = " + uid,
					null,
					null);
			int columnNumber = contacts.getColumnIndex("number");
			while (contacts.moveToNext())
			{
				byte[] numberEncrypted = contacts.getBlob(columnNumber);
				String decryptedNumber = new String(PrivateCrypto.getCipher().decrypt(numberEncrypted));
				PhoneNumberUtil.MatchType result = matcher.isNumberMatch(number, decryptedNumber);
				if (result == PhoneNumberUtil.MatchType.EXACT_MATCH || result == PhoneNumberUtil.MatchType.NSN_MATCH)
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (contacts != null) contacts.close();
		}
		return false;
	}

	/**
	 * Same scan and match rule as containsNumber, returning the _id of the first matching row in
	 * cursor order, or -1 when none matches or an exception stops the scan.
	 */
	public static long findCallIdByNumber(Context context, long uid, String number)
	{
		PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();
		Cursor contacts = null;
		try
		{
			contacts = context.getContentResolver().query(
					ContactColumns.CONTENT_URI,
					null,
					"uid = " + uid,
					null,
					null);
			int columnNumber = contacts.getColumnIndex("number");
			int columnId = contacts.getColumnIndex("_id");
			while (contacts.moveToNext())
			{
				long rawId = contacts.getLong(columnId);
				byte[] numberEncrypted = contacts.getBlob(columnNumber);
				String decryptedNumber = new String(PrivateCrypto.getCipher().decrypt(numberEncrypted));
				PhoneNumberUtil.MatchType result = matcher.isNumberMatch(number, decryptedNumber);
				if (result == PhoneNumberUtil.MatchType.EXACT_MATCH || result == PhoneNumberUtil.MatchType.NSN_MATCH)
				{
					return rawId;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (contacts != null) contacts.close();
		}
		return -1;
	}

	/**
	 * Fills the caller's map from contact _id to decrypted name for the uid, overwriting entries
	 * with the same id and leaving others in place. Errors are printed, not thrown, so a failure
	 * partway leaves the rows read so far in the map.
	 */
	public static void loadPrivateNames(Context context, HashMap<Long, String> privateCache, ContactHelper helper,
			long uid)
	{
		Cursor pnames = null;
		try
		{
			pnames = context.getContentResolver().query(
					ContactColumns.CONTENT_URI,
					null,
					"uid = " + uid,
					null,
					null);
			int columnName = pnames.getColumnIndex("name");
			int columnContact = pnames.getColumnIndex("_id");
			while (pnames.moveToNext())
			{
				long contactId = pnames.getLong(columnContact);
				byte[] nameEncrypted = pnames.getBlob(columnName);
				String decryptedName = new String(helper.decrypt(nameEncrypted));
				privateCache.put(contactId, decryptedName);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (pnames != null)
			{
				pnames.close();
			}
		}
	}
}
