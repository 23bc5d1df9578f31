package unnamed;

public class TempCardRecord extends AppRecordStore
{
    /**
     * Store name is the base record name plus "CTEMP".
     */
    public TempCardRecord()
    {
        setName(new StringBuffer().append(getRecordName()).append("CTEMP").toString());
    }
}
