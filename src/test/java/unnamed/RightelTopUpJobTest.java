package unnamed;

import org.junit.Test;

/**
 * Job 23 from the main menu against the stand-in bank: the stored card buys the first amount of
 * a Rightel top-up (type 29, RightelTopUpRequest; reply RightelTopUpReplyTask), whose reply shows the charge code.
 */
public class RightelTopUpJobTest {

	@Test
	public void rightelTopUp() throws Exception {
		CardSteps.topUp(RightelTopUpScreen.class, "Rightel", 278);
	}
}
