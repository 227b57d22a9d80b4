package app.components;

public interface InfoProvider {
    String getInfo();
}
