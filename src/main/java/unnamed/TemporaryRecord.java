package unnamed;

public class TemporaryRecord extends AppRecordStore
{
    public TemporaryRecord()
    {
        // The customer id is read once here, so each user gets its own store.
        setStoreName(new StringBuffer().append(getRecordName()).append("T_").append(AppState.detailText).toString());
    }
}
