package hello;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

        /**
         * Keeps string items in the "counter" record store, one record per item written as
         * "#ID#value". For example, Set("level", "3") stores "#level#3" and Get("level") returns
         * "3".
         */
        public class rms_counter
        {
    
        /**
         * This is your constructor
         */
        private rms_counter()
        {
    
    
        }
    
        /**
         * Returns the value for item_ID. It returns an empty string if no record holds it and null
         * on any store error.
         */
        static public String Get(String item_ID)
        {
            String value = ""; // initialise my found value
            byte[] buffer = null; // initialise my buffer
            String recordString = "";


            // Walks record IDs 1 through getNumRecords(). An ID that no longer exists throws a
            // RecordStoreException, so the method returns null.
            try
            {
                // open the record store
                recordStore = RecordStore.openRecordStore(storeName, true);
                // for each record in the record store starting with the first one
                for(int i = 1; i <= recordStore.getNumRecords(); i++)
                {
                    // build the string to search for
                    String ID_setting = "#"+item_ID+"#";
                    // retreive the record
                    buffer = recordStore.getRecord(i);
                    // convert the records from byte to string
                    recordString = new String(buffer);
                    // Check if the string contains the item ID
                    if (recordString.indexOf(ID_setting) >= 0)
                    {
                        // The value is everything after the tag. If several records match, the
                        // last one scanned wins.
                        value = recordString.substring(recordString.indexOf(ID_setting)+ID_setting.length());

                    }
    
                }
                //  close the record store
                recordStore.closeRecordStore();
    
                // return any value found
                return value;
            }
            catch (RecordStoreException e)
            {
                closeAfterError();
                return null;
            }
        }
    
        /**
         * The Set is used to update an item of data to the RMS
         * @param item_ID the ID of the item you are looking for
         * @param item_to_update the value of the item you are setting
         */
        static public String Set(String item_ID, String item_to_update)
        {
            byte[] session_data_buffer = null; // initialise my buffer
            byte[] updated_data_buffer = null;
    
            String recordString = "";
            String ID_setting = "";
            String new_recordString = "";
    
    
            try
            {
                // open the record store
                recordStore = RecordStore.openRecordStore(storeName, true);
                // for each record in the record store starting with the first one
                for(int i = 1; i <= recordStore.getNumRecords(); i++)
                {
                    // build the string to search for
                    ID_setting = "#"+item_ID+"#";
                    // retreive the record
                    session_data_buffer = recordStore.getRecord(i);
                    // convert the records from byte to string
                    recordString = new String(session_data_buffer);
                    // Check if the string contains the item ID
                    if (recordString.indexOf(ID_setting) >= 0)
                    {
                        // Item was found
                        new_recordString = ID_setting+item_to_update;
                        // convert the string to byte
                        updated_data_buffer = new_recordString.getBytes();
    
                        // Every matching record is overwritten, not just the first.
                        recordStore.setRecord(i, updated_data_buffer, 0, updated_data_buffer.length);
                    }
    
                }
    
                // The store is closed before Add, which opens and closes it itself.
                recordStore.closeRecordStore();
    
                // nothing was updated, so add the item
                if (new_recordString == "")
                {
                    // This is reached only when no record matched, so the item is appended as a
                    // new record.
                    Add(item_ID, item_to_update);
    
                }
                return "";
            }
            catch (RecordStoreException e)
            {
                closeAfterError();
                return e.getMessage();
            }
        }
    
        /**
         * Appends a record without checking for an existing one with the same ID; Set is the path
         * that updates. Returns an empty string, or the error message.
         */
        static public String Add(String item_ID, String item_to_add)
        {
    
        /**
         * The Add is used to add an item of data to the RMS
         * @param item_ID the ID of the item you are adding
         * @param item_to_add the value of the item you are adding
         */
    
            try
            {
                // open the record store
                recordStore = RecordStore.openRecordStore(storeName, true);
    
                // create my item
                String ID_setting = "#"+item_ID+"#";
                // The bytes use the platform default encoding, the same one Get decodes with.
                String new_recordString = ID_setting+item_to_add;
                // convert the string to byte
                byte[] new_data_buffer = new_recordString.getBytes();
                // add the item to the record store
                recordStore.addRecord(new_data_buffer, 0, new_data_buffer.length);
                // close the record store
                recordStore.closeRecordStore();
                // notify that no error has occurred
                return "";
            }
            catch (RecordStoreException e)
            {
                closeAfterError();
                return e.getMessage();
            }
        }
    
        /**
         * Closes the store that a failed step left open; a store that is not open is left alone.
         */
        private static void closeAfterError()
        {
            try
            {
                recordStore.closeRecordStore();
            }
            catch (Exception e)
            {
            }
        }
    
        private static RecordStore recordStore = null;
        private static String storeName = "counter";
    
        } // end of rms class
