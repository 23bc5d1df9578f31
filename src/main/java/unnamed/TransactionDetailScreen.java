/*
 * Detail screen for a stored request. The constructor lists the account number, extra lines from
 * the subclass, a status label and the result. It adds a resend OK command only when the status is
 * "W" or "SF", then sets the title. onOk shows progress and starts a TransactionResendTask thread.
 * resend rebuilds the request, sends it, updates the status and retry count, and saves the record
 * through getRecordStore.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;

import mobile.banking.MBanking;

public abstract class TransactionDetailScreen extends OkCommandScreen {
    protected StoredRequestRecord detail;

    protected abstract void addExtraLines(Vector lines);

    protected abstract DataStore getRecordStore();

    protected abstract String getTitle();

    public TransactionDetailScreen(TransactionRecord source) {
        // The source must be a Request. Any other TransactionRecord fails this cast with
        // ClassCastException.
        detail = (StoredRequestRecord) source;
        Vector lines = new Vector();
        // Layout variant 1 puts the value first and the ":" label after it. Account "123" gives
        // "123\n:" plus string 410. Other variants give string 410, " :\n", then "123".
        if (AppConfig.layoutVariant == 1) {
            lines.addElement(new StringBuffer()
                    .append(detail.getAccountNumber())
                    .append('\n')
                    .append(":")
                    .append(StringTable.getString(410))
                    .toString());
            addExtraLines(lines);
            lines.addElement(new StringBuffer()
                    .append(statusLabel(detail.getStatus()))
                    .append('\n')
                    .append(":")
                    .append(StringTable.getString(429))
                    .toString());
            lines.addElement(buildDetailLine());
        } else {
            lines.addElement(new StringBuffer()
                    .append(StringTable.getString(410))
                    .append(" :")
                    .append('\n')
                    .append(detail.getAccountNumber())
                    .toString());
            addExtraLines(lines);
            lines.addElement(new StringBuffer()
                    .append(StringTable.getString(429))
                    .append(" :")
                    .append('\n')
                    .append(statusLabel(detail.getStatus()))
                    .toString());
            // In this variant the result label and the result text are two separate list entries.
            // Variant 1 joins them into one entry in buildDetailLine.
            lines.addElement(new StringBuffer()
                    .append(StringTable.getString(413))
                    .append(" :")
                    .toString());
            // Numeric result codes are translated by describeStatus. Other codes are shown as
            // stored, without the Arabic shaping that buildDetailLine applies.
            if (CodeUtils.isNumeric(detail.getResultCode())) {
                lines.addElement(ErrorMessages.describeStatus(detail.getResultCode()));
            } else {
                lines.addElement(detail.getResultCode());
            }
        }
        addItems(lines);
        // Statuses such as "S" or "IF" get no resend command, so the OK action is not offered for
        // them.
        if (detail.getStatus().equals("W") || detail.getStatus().equals("SF")) {
            okCommand = new Command(StringTable.getString(434), Command.OK, 0);
            screen.addCommand(okCommand);
        }
        screen.setTitle(getTitle());
    }

    protected String buildDetailLine() {
        if (CodeUtils.isNumeric(detail.getResultCode())) {
            return new StringBuffer()
                    .append(ErrorMessages.describeStatus(detail.getResultCode()))
                    .append('\n')
                    .append(":")
                    .append(StringTable.getString(413))
                    .toString();
        }
        return new StringBuffer()
                .append(ArabicText.reverseKeepingRuns(ArabicText.shapeText(
                        detail.getResultCode(), false)))
                .append('\n')
                .append(":")
                .append(StringTable.getString(413))
                .toString();
    }

    /**
     * "W" and "S" have their own labels. Every other status, including "SF" and "IF", shares
     * string 409.
     */
    private String statusLabel(String status) {
        if (status.equals("W")) {
            return StringTable.getString(435);
        }
        if (status.equals("S")) {
            return StringTable.getString(433);
        }
        return StringTable.getString(409);
    }

    protected void onOk() {
        MBanking.getNavigator().showProgress(StringTable.getString(498));
        // The resend runs off the UI thread. Each outcome in resend ends by hiding this progress,
        // directly or through the nested SMS retry.
        new Thread(new TransactionResendTask(this)).start();
    }

    /**
     * Resends the stored record with its retry count plus one. mode == 0 sends by SMS (the SMS
     * client), and any other value over the internet (the socket client).
     */
    public void resend(int mode) {
        try {
            ResendRequest request = new ResendRequest();
            request.setSequence(detail.getCode());
            request.setAccountNumber(detail.getAccountNumber());
            // A non-numeric request code or retry count throws NumberFormatException. The last
            // catch then hides the progress and shows string 268, and nothing is saved.
            request.setRequestType(Integer.parseInt(detail.getRequestCode()));
            request.setKey(detail.getKey());
            // A stored count of "2" is sent and saved as "3".
            int retryCount = Integer.parseInt(detail.getRetryCount());
            retryCount++;
            request.setRetryCount(String.valueOf(retryCount));
            if (mode == 0) {
                MBanking.getTaskRegistry().send(request);
            } else {
                MBanking.getSocketClient().send(request);
            }
            // Only failed records are reset to waiting "W" with result "100". Other statuses stay
            // as they are but still get the new retry count.
            if (detail.getStatus().equals("SF") || detail.getStatus().equals("IF")) {
                detail.setStatus("W");
                detail.setResultCode("100");
            }
            detail.setRetryCount(String.valueOf(retryCount));
            // The record is saved only after send returns without throwing, so a failed send
            // leaves the stored record unchanged.
            getRecordStore().save(detail);
            MBanking.getNavigator().hideProgress();
            MBanking.getNavigator().showMessage(
                    StringTable.getString(488), true);
        } catch (SendFailedException ex) {
            // A send failure shows string 20 and is not retried, whatever the mode.
            MBanking.getNavigator().hideProgress();
            MBanking.getNavigator().showAlert(StringTable.getString(20));
        } catch (AppException ex) {
            // With mode == 2, an AppException triggers one retry by SMS. The nested
            // call cannot loop, because with mode == 0 it takes the alert branch.
            if (mode == 2) {
                MBanking.getNavigator().setProgressText(
                        StringTable.getString(499));
                resend(0);
            } else {
                MBanking.getNavigator().hideProgress();
                MBanking.getNavigator().showAlert(StringTable.getString(14));
            }
        } catch (Exception ex) {
            MBanking.getNavigator().hideProgress();
            MBanking.getNavigator().showAlert(StringTable.getString(268));
        }
    }
}
