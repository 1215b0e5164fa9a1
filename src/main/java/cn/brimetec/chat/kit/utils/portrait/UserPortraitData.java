/*
 * Value with only getters describing one generated portrait: a user name, size and corner radius
 * in dp, and a background color. It serves as the Glide model key, so equals and hashCode decide
 * when a cached bitmap is reused.
 */
package cn.brimetec.chat.kit.utils.portrait;

public class UserPortraitData {
  private String userName;
  private float sizeDp;
  private float cornerRadiusDp;

  private int backgroundColor;

  public UserPortraitData(String userName, float sizeDp, float cornerRadiusDp, int backgroundColor) {
    this.userName = userName;
    this.sizeDp = sizeDp;
    this.cornerRadiusDp = cornerRadiusDp;
    this.backgroundColor = backgroundColor;
  }

  public String getUserName() {
    return userName;
  }

  public float getSizeDp() {
    return sizeDp;
  }

  public float getCornerRadiusDp() {
    return cornerRadiusDp;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    UserPortraitData that = (UserPortraitData) obj;

    if (Float.compare(that.sizeDp, sizeDp) != 0) return false;
    if (Float.compare(that.cornerRadiusDp, cornerRadiusDp) != 0) return false;
    if (!userName.equals(that.userName)) return false;
    return backgroundColor == that.backgroundColor;
  }

  @Override
  public int hashCode() {
    int result = userName.hashCode();
    // Floats are truncated here, so 48.2 and 48.7 share a hash yet differ under equals, which
    // compares exact values; equal objects still always hash alike.
    result = 31 * result + (int) sizeDp;
    result = 31 * result + (int) cornerRadiusDp;
    result = 31 * result + backgroundColor;
    return result;
  }
}
