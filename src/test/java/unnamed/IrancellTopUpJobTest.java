package unnamed;

import org.junit.Test;

/**
 * Job 21 from the main menu against the stand-in bank: the stored card buys the first amount of
 * an Irancell top-up (type 18, TopUpRequest; reply IrancellTopUpReplyTask), whose reply shows the charge code.
 */
public class IrancellTopUpJobTest {

	@Test
	public void irancellTopUp() throws Exception {
		CardSteps.topUp(IrancellSelectionScreen.class, "Irancell", 275);
	}
}
