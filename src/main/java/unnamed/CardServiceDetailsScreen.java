/*
 * Shows the details of a stored card service transaction and can send it again. The constructor
 * lists the source account, the masked card, the subclass's rows from addRows, the status name and
 * the described result code. It then offers the resend command only for status W or SF. OK shows a
 * waiting notice and runs PaymentResendTask on a new thread, which calls resend. resend saves the
 * updated entry through the subclass's createUpdater; subclasses also supply the title.
 */
package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public abstract class CardServiceDetailsScreen extends OkCommandScreen {

    /**
     * The store the resent entry is saved to, called afresh on each successful resend.
     */
    protected abstract DataStore createUpdater();

    protected abstract String getTitle();

    /**
     * Called between the card row and the status row, so added rows appear in that position in
     * both layouts.
     */
    protected abstract void addRows(Vector items);

    protected RecordEntry entry;

    public CardServiceDetailsScreen(TransactionRecord record) {
        entry = (RecordEntry) record;

                Vector rows = new Vector();
                                       // Layout 1 puts each value before its label, joined by a
                                       // newline and " :". The other layout puts the label first
                                       // and gives the result its own row after the label alone.
                                       if (AppConfig.layoutVariant == 1) {
                            rows.addElement(entry.getSourceAccount() + '\n' + " :"
                                    + StringTable.getString(410));

                            // Only the part from getTargetAccount is shown after the fixed masked
                            // groups.
                            rows.addElement("****-****-****-" + entry.getTargetAccount() + '\n' + " :"
                                    + StringTable.getString(6));

                            addRows(rows);
                            rows.addElement(statusName(entry.getCardType())
                                    + '\n' + " :" + StringTable.getString(429));
                            rows
                                    .addElement(ErrorMessages.describeStatus(entry
                                            .getResultCode())
                                            + '\n' + " :" + StringTable.getString(413));
                        } else {

                            rows.addElement(StringTable.getString(410) + " :" + '\n'
                                    + entry.getSourceAccount());

                            rows.addElement(StringTable.getString(6) + " :" + '\n'
                                    + "****-****-****-" + entry.getTargetAccount());

                            addRows(rows);
                            rows.addElement(StringTable.getString(429) + " :" + '\n'
                                    + statusName(entry.getCardType()));

                            rows.addElement(StringTable.getString(413) + " :");

                            rows.addElement(ErrorMessages.describeStatus(entry
                                    .getResultCode()));
                        }

                addItems(rows);
                addResendLabel();
        screen.setTitle(getTitle());

    }

    protected void addResendLabel() {
        if (entry.getCardType().equals("W")
                || entry.getCardType().equals("SF")) {
            addOkCommand(StringTable.getString(434));
        }
    }

    /**
     * Any status other than W or S, including SF, gets the generic name.
     */
    private String statusName(String status) {
        if (status.equals("W"))
            return StringTable.getString(435);
        else if (status.equals("S"))
            return StringTable.getString(433);
        else
            return StringTable.getString(409);
    }

    protected void onOk() {
        // The send runs on its own thread, off the thread that delivered the command. resend hides
        // the waiting notice on each path that finishes.
        MBanking.getNavigator().showWaiting(StringTable.getString(498));
        new Thread(new PaymentResendTask(this)).start();
    }

    /**
     * Mode 0 sends by SMS (the SMS client) and any other mode over the internet (the socket client). Reference
     * and retry count must be decimal integers. The new count is the old one plus one, for example "4"
     * becomes "5", and it is saved back only after a successful send.
     */
    public void resend(int mode) {
        try {
            ResendRequest request = new ResendRequest();
            request.setAccountNumber(entry.getAccountType());
            request.setSourceAccount(entry.getSourceAccount());

            // A reference or bill type that is not a decimal integer throws here, before anything
            // is sent or saved.
            request.setSequence(Integer.parseInt(entry.getReference()));
            request.setRequestType(Integer.parseInt(entry.getBillType()));

            int retryCount = Integer.parseInt(entry.getRetryCount());
            retryCount++;
            request.setRetryCount(String.valueOf(retryCount));

            if (mode == 0)
                MBanking.getTaskRegistry().send(request);
            else
                MBanking.getSocketClient().send(request);

            // SF and IF cards become W with result code "100" before the record is saved.
            if (entry.getCardType().equals("SF")
                    || entry.getCardType().equals(
                            "IF")) {
                entry.setCardType("W");
                entry.setResultCode("100");
            }

            entry.setRetryCount(String.valueOf(retryCount));
            // The status change and the new count reach the store in one save.
            createUpdater().save(entry);
            MBanking.getNavigator().hideWaiting();
            MBanking.getNavigator().showMessage(
                    StringTable.getString(488), true);

        } catch (SendFailedException e) {
            MBanking.getNavigator().hideWaiting();
            MBanking.getNavigator().showError(StringTable.getString(20));
        } catch (AppException e) {
            // A mode 2 failure retries exactly once as mode 0. A failure of that retry cannot
            // recurse, since its mode is no longer 2.
            if (mode == 2) {
                // The waiting notice stays up for the retry, which hides it itself.
                MBanking.getNavigator().showWarning(StringTable.getString(499));
                resend(0);
            } else {
                MBanking.getNavigator().hideWaiting();
                MBanking.getNavigator().showError(StringTable.getString(14));
            }
        } catch (Exception e) {
            MBanking.getNavigator().hideWaiting();
            MBanking.getNavigator().showError(StringTable.getString(268));
        }
    }
}
