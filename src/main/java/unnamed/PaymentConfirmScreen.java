package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

/**
 * Confirmation screen for a card payment. Subclasses supply the title, the updater and the rows
 * placed between the target account row and the card type row.
 */
public abstract class PaymentConfirmScreen extends CommandScreen2 {

    protected abstract DataStore createUpdater();

    protected abstract String getTitle();

    protected abstract void addRows(Vector items);

    protected RecordEntry card;

    public PaymentConfirmScreen(BillRecord mcd) {
        card = (RecordEntry) mcd;

                Vector it = new Vector();
                                       // Variant 1 puts the value first and the label after " :"
                                       // in one row. The other variant puts the label first, and
                                       // there the amount gets a row of its own.
                                       if (AppConfig.layoutVariant == 1) {
                            String sn = card.getSourceAccount();
                            it.addElement(sn + '\n' + " :"
                                    + StringTable.getString(410));

                            String tn = card.getTargetAccount();
                            it.addElement("****-****-****-" + tn + '\n' + " :"
                                    + StringTable.getString(6));

                            addRows(it);
                            it.addElement(cardTypeName(card.getCardType())
                                    + '\n' + " :" + StringTable.getString(429));
                            it
                                    .addElement(ErrorMessages.describeStatus(card
                                            .getResultCode())
                                            + '\n' + " :" + StringTable.getString(413));
                        } else {

                            it.addElement(StringTable.getString(410) + " :" + '\n'
                                    + card.getSourceAccount());

                            it.addElement(StringTable.getString(6) + " :" + '\n'
                                    + "****-****-****-" + card.getTargetAccount());

                            addRows(it);
                            it.addElement(StringTable.getString(429) + " :" + '\n'
                                    + cardTypeName(card.getCardType()));

                            it.addElement(StringTable.getString(413) + " :");

                            it.addElement(ErrorMessages.describeStatus(card
                                    .getResultCode()));
                        }

                addItems(it);
                addWarning();
        screen.setTitle(getTitle());

    }

    /**
     * Only types W and SF change the command label.
     */
    protected void addWarning() {
        if (card.getCardType().equals("W")
                || card.getCardType().equals("SF")) {
            setCommandLabel(StringTable.getString(434));
        }
    }

    /**
     * Any type other than W or S, including SF, gets the generic name.
     */
    private String cardTypeName(String type) {
        if (type.equals("W"))
            return StringTable.getString(435);
        else if (type.equals("S"))
            return StringTable.getString(433);
        else
            return StringTable.getString(409);
    }

    protected void onBack() {
        MBanking.getNavigator().showWaiting(StringTable.getString(498));
        new Thread(new DelayedInitTask(this)).start();
    }

    /**
     * Type 0 sends through the main screen and any other type through the config store. Reference
     * and retry count must be decimal integers. The new count is the old one plus one, for example "4"
     * becomes "5", and it is saved back only after a successful send.
     */
    public void processPayment(int type) {
        try {
            EmptyScreen req = new EmptyScreen();
            req.setAccountNumber(card.getAccountType());
            req.setSourceAccount(card.getSourceAccount());

            req.setSequence(Integer.parseInt(card.getReference()));
            req.setRequestType(Integer.parseInt(card.getBillType()));

            int seq = Integer.parseInt(card.getRetryCount());
            seq++;
            req.setRetryCount(String.valueOf(seq));

            if (type == 0)
                MBanking.getMainScreen().send(req);
            else
                MBanking.getConfigStore().send(req);

            // SF and IF cards become W with result code "100" before the record is saved.
            if (card.getCardType().equals("SF")
                    || card.getCardType().equals(
                            "IF")) {
                card.setCardType("W");
                card.setResultCode("100");
            }

            card.setRetryCount(String.valueOf(seq));
            createUpdater().save(card);
            MBanking.getNavigator().hideWaiting();
            MBanking.getNavigator().showMessage(
                    StringTable.getString(488), true);

        } catch (SendFailedException e) {
            MBanking.getNavigator().hideWaiting();
            MBanking.getNavigator().showError(StringTable.getString(20));
        } catch (AppException e) {
            // A type 2 failure retries exactly once as type 0. A failure of that retry cannot
            // recurse, since its type is no longer 2.
            if (type == 2) {
                MBanking.getNavigator().showWarning(StringTable.getString(499));
                processPayment(0);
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
