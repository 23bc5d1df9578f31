package unnamed;

import java.io.IOException;

public class ConnectionFactory implements ResponseFactory {

	private RequestSource source;

	ConnectionFactory(RequestSource source) {
		this.source = source;
	}

	public Response create() {
		try {
			return new HttpResponse(source.readAll(), false);
		} catch (IOException e) {
			// The IOException is rethrown unchecked with only its message, because create declares
			// no checked exceptions.
			throw new IllegalStateException(e.getMessage());
		}
	}

}
