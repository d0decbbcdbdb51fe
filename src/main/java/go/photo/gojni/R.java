package go.photo.gojni;

public final class R {
    private R() {
    }
}
