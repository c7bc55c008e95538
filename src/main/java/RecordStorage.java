/*
 * Keeps the player's progress as a string in the RMS record store named by recordStoreName.
 * saveRecord opens the store, creating it if needed, and adds a record when the store is empty or
 * overwrites record 1 otherwise, so saves alone keep a single record. readLastRecord reopens the
 * store and reads the highest id. updateRecord and readFirstRecord use the recordStore field as
 * left by the constructor or by an earlier open. Every failure is printed and swallowed.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class RecordStorage
{
	public static String recordStoreName = "cheetahrun03";
	RecordStore recordStore;
	String text;
	CheetaRun midlet;

	

	/**
	 * Leaves recordStore null; the field is set only once saveRecord or readLastRecord opens the
	 * store.
	 */
	public RecordStorage()
	{

	}

	public RecordStorage(CheetaRun midlet)
	{

		this.midlet = midlet;

		try
		{
			// true creates the store when it does not exist yet.
			recordStore = RecordStore.openRecordStore(recordStoreName, true);

		}
		catch (RecordStoreFullException e)
		{

			e.printStackTrace();
		}
		catch (RecordStoreNotFoundException e)
		{

			e.printStackTrace();
		}
		catch (RecordStoreException e)
		{

			e.printStackTrace();
		}

	}

	public String readLastRecord()
	{
		byte[] byteData = null;
		String data = null;

		try
		{
			recordStore = RecordStore.openRecordStore(recordStoreName, true);
			// Record ids start at 1, so with 3 records this reads id 3.
			byteData = recordStore.getRecord(recordStore.getNumRecords());
			data = new String(byteData);
			System.out.println("data 3 ==" + data);
		}
		catch (RecordStoreFullException e)
		{
			System.out.print("excep ==" + e.getMessage());
			e.printStackTrace();
		}
		catch (RecordStoreNotFoundException e)
		{
			System.out.print("excep ==" + e.getMessage());
			e.printStackTrace();
		}
		catch (RecordStoreException e)
		{
			System.out.print("excep ==" + e.getMessage());

			e.printStackTrace();
		}catch(Exception e){
			System.out.print("excep ==" + e.getMessage());
			e.printStackTrace();
		}
		// Stays null when the store is empty, since getRecord(0) throws InvalidRecordIDException,
		// or when any step fails.
		return data;
	}

	/**
	 * save the data in recordstore or file
	 * 
	 * @param data
	 */
	public void saveRecord(String data)
	{

		int numOfRecord = 0;
		try
		{
			recordStore = RecordStore.openRecordStore(recordStoreName, true);
			System.out.println("num of record ==" + recordStore.getNumRecords());

			numOfRecord = recordStore.getNumRecords();
		}
		catch (RecordStoreFullException e)
		{
			e.printStackTrace();
		}
		catch (RecordStoreNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (RecordStoreException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// getBytes here and new String in the readers both use the platform default encoding, so
		// values round-trip on the same device.
		byte[] info = data.getBytes();
		System.out.println("information ==" + info);
		// On a new store addRecord gives id 1, the id the overwrite branch and readFirstRecord
		// use.
		if (numOfRecord == 0)
		{

			try
			{
				int no = recordStore.addRecord(info, 0, info.length);
				System.out.println("no ==" + no);
			}
			catch (RecordStoreNotOpenException e)
			{
				e.printStackTrace();
			}
			catch (RecordStoreFullException e)
			{
				e.printStackTrace();
			}
			catch (RecordStoreException e)
			{
				e.printStackTrace();
			}

		}
		// overwrite the first record
		else
		{

			try
			{

				// Later saves replace record 1, which readLastRecord reads back as id
				// getNumRecords() while it is the only record.
				recordStore.setRecord(1, info, 0, info.length);
			}
			catch (RecordStoreNotOpenException ex)
			{
				ex.printStackTrace();
			}
			catch (InvalidRecordIDException ex)
			{
				ex.printStackTrace();
			}
			catch (RecordStoreFullException ex)
			{
				ex.printStackTrace();
			}
			catch (RecordStoreException ex)
			{
				ex.printStackTrace();
			}

		}

	}

	/**
	 * update record into recordstorage
	 * 
	 * @param recordStoreName
	 * @param data
	 * @param recordId
	 */
	public void updateRecord(String recordStoreName, String data, int recordId)
	{
		// The recordStoreName parameter shadows the static field and is not used; the write goes
		// to whatever store the field holds.
		byte[] info = data.getBytes();
		try
		{
			recordStore.setRecord(recordId, info, 0, info.length);
			System.out.println("Savedddddddd");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String readFirstRecord()
	{
		// An empty string, not null, is returned when the read fails.
		text = "";
		try
		{
			byte[] byteData = recordStore.getRecord(1);
			text = new String(byteData);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return text;
	}
}
