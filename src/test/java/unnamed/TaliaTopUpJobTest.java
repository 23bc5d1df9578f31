package unnamed;

import org.junit.Test;

/**
 * Job 24 from the main menu against the stand-in bank: the stored card buys the first amount of
 * a Talia top-up (type 30, TaliaTopUpRequest; reply TaliaTopUpReplyTask), whose reply shows the charge code.
 */
public class TaliaTopUpJobTest {

	@Test
	public void taliaTopUp() throws Exception {
		CardSteps.topUp(TaliaTopUpScreen.class, "Talia", 280);
	}
}
