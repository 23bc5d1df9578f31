package unnamed;

public class PairRecordRequest extends CommandForm {
    public PairRecordRequest(TransferRecord5 ar, TextRecord2 mr) {
        super(ar, mr);
    }

    /**
     * The detail is split at its first space and must contain one.
     */
    protected ItemBase createRequest() {
        PollingForm pr = new PollingForm();
        String s = record.getDetail();
        pr.setName(ArabicText.unshape(ArabicText.mirrorBrackets(s.substring(0, s.indexOf(" ")))));
        pr.setGroup(ArabicText.unshape(ArabicText.mirrorBrackets(s.substring(s.indexOf(" ") + 1))));
        return pr;
    }
}
