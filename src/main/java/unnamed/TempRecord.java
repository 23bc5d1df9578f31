package unnamed;

public class TempRecord extends AppRecordStore
{
    public TempRecord()
    {
        // Store name is the base record name plus "TEMP".
        setName(new StringBuffer().append(getRecordName()).append("TEMP").toString());
    }
}
