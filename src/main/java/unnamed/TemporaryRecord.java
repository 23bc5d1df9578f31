package unnamed;

public class TemporaryRecord extends AppRecordStore
{
    public TemporaryRecord()
    {
        // accountId is read once here, so each account gets its own store.
        setName(new StringBuffer().append(getRecordName()).append("T_").append(AppState.accountId).toString());
    }
}
