/*
 * Keeps per-player kit values in a `Kits` database table, one row per UUID with one integer column
 * per kit, reading through Main.mysql.query and writing through Main.mysql.update. Each getter and
 * setter first calls playerExists; when the row is missing it calls createPlayer, which inserts
 * the UUID with START set to 1, and then calls itself again, so callers never have to create rows
 * in advance. A getter therefore sends two statements per call, and more on the first call for a
 * new UUID. ClearKits is built on the getters and setters and resets a single kit value.
 */
package de.selritor.skywars.manager;

import de.selritor.skywars.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

public class KitsAPI {

	
	/**
	 * True only when a row for this UUID exists and its UUID column is not null. A SQLException
	 * is thrown on as an IllegalStateException: were a failed query reported as a missing player,
	 * every getter and setter would call createPlayer and itself again until the stack overflows.
	 */
	public static boolean playerExists(String uuid){
	    try
	    {
	      // Selects the whole row, but only the UUID column is read, and the single next() call
	      // looks only at the first matching row.
	      ResultSet rs = Main.mysql.query("SELECT * FROM  `Kits` WHERE  `UUID` = '" + uuid + "'");
	      // No row means the UUID was never created, which sends the getters and setters into
	      // their createPlayer branch.
	      if (!rs.next()) {
	        return false;
	      }
	      if (rs.getString("UUID") != null) {
	        return true;
	      }
	      return false;
	    }
	    catch (SQLException e)
	    {
	      throw new IllegalStateException(e);
	    }
  }
  
  /**
   * Inserts only UUID and START, so every other kit column starts at whatever default the `Kits`
   * table defines. The existence check stops a second call for the same UUID from adding another
   * row.
   */
  public static void createPlayer(String uuid){
    if (!playerExists(uuid))
    {
      // START is sent as the quoted text '1' and the database converts it to the column type, the
      // same way the setters send their values.
      Main.mysql.update("INSERT INTO `Kits`(`UUID`, `START`) VALUES ('" + uuid + "','1');");
    }
  }
  
  
  /**
   * Returns the START column for the UUID and creates the row first if needed. For a new UUID,
   * createPlayer has just written 1, so that first call returns 1.
   */
  public static Integer getSTART(String uuid)
  {
    // This is the value returned if the query throws; a row created during this call is read by
    // the call below.
    Integer start = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        // The boolean from next() is ignored because playerExists has just found the row, but
        // next() is still needed to move the cursor onto the row before getInt.
        rs.next();
        // getInt yields 0 for an SQL NULL, so a NULL START reads the same as 0.
        start = rs.getInt("START");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      // Once createPlayer has inserted the row, the recursive call sees playerExists as true and
      // takes the query branch, so the recursion goes one level deep.
      createPlayer(uuid);
      start = getSTART(uuid);
    }
    return start;
  }
  
  /**
   * For an unknown UUID the row is created first and the recursive call then runs the UPDATE, so a
   * new player ends with START equal to the given value rather than the 1 written by createPlayer.
   */
  public static void setSTART(String uuid, Integer start)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET START = '" + start + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setSTART(uuid, start);
    }
  }
  
  /**
   * Reads MAURER the same way getSTART reads START. For a new UUID the value is the table default,
   * because createPlayer sets only START.
   */
  public static Integer getMAURER(String uuid)
  {
    Integer maurerkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        maurerkit = rs.getInt("MAURER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      maurerkit = getMAURER(uuid);
    }
    return maurerkit;
  }
  
  /**
   * Uses the same create-then-retry pattern as setSTART, applied to the MAURER column.
   */
  public static void setMAURER(String uuid, Integer maurerkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET MAURER = '" + maurerkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setMAURER(uuid, maurerkit);
    }
  }
  
  /**
   * Returns 0 when the query throws, because the exception is only printed and grillmeisterkit
   * keeps its initial value.
   */
  public static Integer getGRILLMEISTER(String uuid)
  {
    Integer grillmeisterkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        grillmeisterkit = rs.getInt("GRILLMEISTER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      grillmeisterkit = getGRILLMEISTER(uuid);
    }
    return grillmeisterkit;
  }
  
  /**
   * The setters catch nothing themselves; any handling of a failed write lies in
   * Main.mysql.update.
   */
  public static void setGRILLMEISTER(String uuid, Integer grillmeisterkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET GRILLMEISTER = '" + grillmeisterkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setGRILLMEISTER(uuid, grillmeisterkit);
    }
  }
  
  /**
   * ClearKits calls this getter eleventh, after the ten columns before it all differ from 2.
   */
  public static Integer getZAUBERER(String uuid)
  {
    Integer zaubererkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        zaubererkit = rs.getInt("ZAUBERER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      zaubererkit = getZAUBERER(uuid);
    }
    return zaubererkit;
  }
  
  public static void setZAUBERER(String uuid, Integer zaubererkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET ZAUBERER = '" + zaubererkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setZAUBERER(uuid, zaubererkit);
    }
  }
  
  public static Integer getCRAFTER(String uuid)
  {
    Integer crafterkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        crafterkit = rs.getInt("CRAFTER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      crafterkit = getCRAFTER(uuid);
    }
    return crafterkit;
  }
  
  /**
   * ClearKits calls this with 1 when CRAFTER held 2. The row already exists at that point, so only
   * the UPDATE branch runs.
   */
  public static void setCRAFTER(String uuid, Integer crafterkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET CRAFTER = '" + crafterkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setCRAFTER(uuid, crafterkit);
    }
  }
  
  /**
   * Resets at most one kit per call. The else-if chain checks the columns in the order START,
   * ASSASINE, CRAFTER, CREEPER, ENDERMANN, GRILLMEISTER, HEXE, MAURER, TANK, WOLFSJUNGE, ZAUBERER,
   * ANGLER, MLG, SCHNEEMANN, GEIZHALZ, BERGARBEITER, KNÜPPEL, BAUER and sets the first one holding
   * 2 to 1. Example: with CRAFTER = 2 and TANK = 2, one call changes only CRAFTER, and a second
   * call is needed to reach TANK.
   */
  public static void ClearKits(String uuid)
  {
    // Without a row nothing happens; otherwise the getters below would create one.
    if (playerExists(uuid)) {
      // getSTART returns an Integer, and comparing it with the int 2 unboxes it, so the check is
      // by value and not by object identity.
      if (getSTART(uuid) == 2)
      {
        setSTART(uuid, 1);
      }
      else if (getASSASINE(uuid) == 2)
      {
        setASSASINE(uuid, 1);
      }
      else if (getCRAFTER(uuid) == 2)
      {
        setCRAFTER(uuid, 1);
      }
      else if (getCREEPER(uuid) == 2)
      {
        setCREEPER(uuid, 1);
      }
      else if (getENDERMANN(uuid) == 2)
      {
        setENDERMANN(uuid, 1);
      }
      else if (getGRILLMEISTER(uuid) == 2)
      {
        setGRILLMEISTER(uuid, 1);
      }
      else if (getHEXE(uuid) == 2)
      {
        setHEXE(uuid, 1);
      }
      else if (getMAURER(uuid) == 2)
      {
        setMAURER(uuid, 1);
      }
      else if (getTANK(uuid) == 2)
      {
        setTANK(uuid, 1);
      }
      else if (getWOLFSJUNGE(uuid) == 2)
      {
        setWOLFSJUNGE(uuid, 1);
      }
      else if (getZAUBERER(uuid) == 2)
      {
        setZAUBERER(uuid, 1);
      }
      else if (getANGLER(uuid) == 2)
      {
        setANGLER(uuid, 1);
      }
      else if (getMLG(uuid) == 2)
      {
        setMLG(uuid, 1);
      }
      else if (getSCHNEEMANN(uuid) == 2)
      {
        setSCHNEEMANN(uuid, 1);
      }
      else if (getGEIZHALZ(uuid) == 2)
      {
        setGEIZHALZ(uuid, 1);
      }
      else if (getBERGARBEITER(uuid) == 2)
      {
        setBERGARBEITER(uuid, 1);
      }
      else if (getKNÜPPEL(uuid) == 2)
      {
        setKNÜPPEL(uuid, 1);
      }
      else if (getBAUER(uuid) == 2)
      {
        setBAUER(uuid, 1);
      }
    }
  }
  

  /**
   * Reads ENDERMANN for the UUID. ClearKits checks this column fifth, after START, ASSASINE,
   * CRAFTER and CREEPER.
   */
  public static Integer getENDERMANN(String uuid)
  {
    Integer endermannkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        endermannkit = rs.getInt("ENDERMANN");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      endermannkit = getENDERMANN(uuid);
    }
    return endermannkit;
  }
  
  public static void setENDERMANN(String uuid, Integer endermannkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET ENDERMANN = '" + endermannkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setENDERMANN(uuid, endermannkit);
    }
  }
  
  /**
   * ClearKits reaches this getter ninth, and only when none of the eight earlier columns held 2.
   */
  public static Integer getTANK(String uuid)
  {
    Integer tankkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        tankkit = rs.getInt("TANK");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      tankkit = getTANK(uuid);
    }
    return tankkit;
  }
  
  public static void setTANK(String uuid, Integer tankkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET TANK = '" + tankkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setTANK(uuid, tankkit);
    }
  }
  
  /**
   * As with every getter, the result is 0 both when the column holds 0 and when the query failed,
   * so callers cannot tell the two apart.
   */
  public static Integer getWOLFSJUNGE(String uuid)
  {
    Integer wolfsjungekit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        wolfsjungekit = rs.getInt("WOLFSJUNGE");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      wolfsjungekit = getWOLFSJUNGE(uuid);
    }
    return wolfsjungekit;
  }
  
  public static void setWOLFSJUNGE(String uuid, Integer wolfsjungekit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET WOLFSJUNGE = '" + wolfsjungekit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setWOLFSJUNGE(uuid, wolfsjungekit);
    }
  }
  
  /**
   * A new UUID reads the table default for HEXE here, because the row inserted by createPlayer
   * sets only START.
   */
  public static Integer getHEXE(String uuid)
  {
    Integer hexekit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        hexekit = rs.getInt("HEXE");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      hexekit = getHEXE(uuid);
    }
    return hexekit;
  }
  
  public static void setHEXE(String uuid, Integer hexekit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET HEXE = '" + hexekit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setHEXE(uuid, hexekit);
    }
  }
  
  /**
   * The recursive call in the else branch reads CREEPER from the row just created, never the START
   * value written by createPlayer.
   */
  public static Integer getCREEPER(String uuid)
  {
    Integer creeperkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        creeperkit = rs.getInt("CREEPER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      creeperkit = getCREEPER(uuid);
    }
    return creeperkit;
  }
  
  public static void setCREEPER(String uuid, Integer creeperkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET CREEPER = '" + creeperkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setCREEPER(uuid, creeperkit);
    }
  }
  
  /**
   * The column name ASSASINE appears as a string in both this getter and its setter, so both must
   * keep matching the table's column.
   */
  public static Integer getASSASINE(String uuid)
  {
    Integer assasinekit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        assasinekit = rs.getInt("ASSASINE");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      assasinekit = getASSASINE(uuid);
    }
    return assasinekit;
  }
  
  public static void setASSASINE(String uuid, Integer assasinekit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET ASSASINE = '" + assasinekit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setASSASINE(uuid, assasinekit);
    }
  }
  
  /**
   * Follows the getSTART read path for the MLG column and is checked thirteenth in ClearKits.
   */
  public static Integer getMLG(String uuid)
  {
    Integer mlgkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        mlgkit = rs.getInt("MLG");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      mlgkit = getMLG(uuid);
    }
    return mlgkit;
  }
  
  public static void setMLG(String uuid, Integer mlgkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET MLG = '" + mlgkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setMLG(uuid, mlgkit);
    }
  }
  
  /**
   * The setter below writes the same column name, so both strings must change together if the
   * column is renamed.
   */
  public static Integer getGEIZHALZ(String uuid)
  {
    Integer geizhalzkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        geizhalzkit = rs.getInt("GEIZHALZ");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      geizhalzkit = getGEIZHALZ(uuid);
    }
    return geizhalzkit;
  }
  
  public static void setGEIZHALZ(String uuid, Integer geizhalzkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET GEIZHALZ = '" + geizhalzkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setGEIZHALZ(uuid, geizhalzkit);
    }
  }
  
  /**
   * ClearKits checks ANGLER twelfth, directly after ZAUBERER.
   */
  public static Integer getANGLER(String uuid)
  {
    Integer anglerkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        anglerkit = rs.getInt("ANGLER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      anglerkit = getANGLER(uuid);
    }
    return anglerkit;
  }
  
  public static void setANGLER(String uuid, Integer anglerkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET ANGLER = '" + anglerkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setANGLER(uuid, anglerkit);
    }
  }
  
  /**
   * The column name contains a non-ASCII character, so both the source encoding and the
   * connection's character encoding must match the table for this query to find KNÜPPEL.
   */
  public static Integer getKNÜPPEL(String uuid)
  {
    Integer knüppelkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        knüppelkit = rs.getInt("KNÜPPEL");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      knüppelkit = getKNÜPPEL(uuid);
    }
    return knüppelkit;
  }
  
  public static void setKNÜPPEL(String uuid, Integer knüppelkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET KNÜPPEL = '" + knüppelkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setKNÜPPEL(uuid, knüppelkit);
    }
  }
  
  public static Integer getSCHNEEMANN(String uuid)
  {
    Integer schneemannkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        schneemannkit = rs.getInt("SCHNEEMANN");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      schneemannkit = getSCHNEEMANN(uuid);
    }
    return schneemannkit;
  }
  
  public static void setSCHNEEMANN(String uuid, Integer schneemannkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET SCHNEEMANN = '" + schneemannkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setSCHNEEMANN(uuid, schneemannkit);
    }
  }
  
  /**
   * BAUER is the last column ClearKits checks, so it is reset only when all seventeen earlier
   * columns differ from 2.
   */
  public static Integer getBAUER(String uuid)
  {
    Integer bauerkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        bauerkit = rs.getInt("BAUER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      bauerkit = getBAUER(uuid);
    }
    return bauerkit;
  }
  
  public static void setBAUER(String uuid, Integer bauerkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET BAUER = '" + bauerkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setBAUER(uuid, bauerkit);
    }
  }
  
  /**
   * Reads BERGARBEITER like getSTART. ClearKits checks it sixteenth, just before KNÜPPEL and
   * BAUER.
   */
  public static Integer getBERGARBEITER(String uuid)
  {
    Integer bergarbeiterkit = 0;
    if (playerExists(uuid)) {
      try
      {
        ResultSet rs = Main.mysql.query("SELECT * FROM Kits WHERE UUID= '" + uuid + "'");
        rs.next();
        bergarbeiterkit = rs.getInt("BERGARBEITER");
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    } else {
      createPlayer(uuid);
      bergarbeiterkit = getBERGARBEITER(uuid);
    }
    return bergarbeiterkit;
  }
  
  public static void setBERGARBEITER(String uuid, Integer bergarbeiterkit)
  {
    if (playerExists(uuid)) {
      Main.mysql.update("UPDATE Kits SET BERGARBEITER = '" + bergarbeiterkit + "' WHERE UUID= '" + uuid + "';");
    } else {
      createPlayer(uuid);
      setBERGARBEITER(uuid, bergarbeiterkit);
    }
  }
}
