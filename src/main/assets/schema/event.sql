-- Tables of an event database (<eventId>.sqlite), as the app's queries and cursor mappers read
-- them in rewrite/data/domain: column names as the SQL and the generated value classes name them,
-- columns in the order the mappers read them by position.

CREATE TABLE AppSettings (
  _id INTEGER,
  MyName TEXT,
  MyValue TEXT,
  MyDescription TEXT
);

CREATE TABLE Navigation (
  NavigationID INTEGER,
  SortOrder INTEGER,
  Title TEXT,
  IsHome INTEGER,
  ParentID INTEGER,
  Type TEXT,
  Name TEXT,
  URL TEXT,
  FAIconName TEXT,
  IconName TEXT,
  _id INTEGER,
  EventKey TEXT,
  IsPrimary INTEGER,
  IsEnabled INTEGER,
  IsFeatured INTEGER
);

CREATE TABLE Event (
  EventID INTEGER,
  ExternalEventID INTEGER,
  Name TEXT,
  Alias TEXT,
  Location TEXT,
  Description TEXT,
  Industry TEXT,
  City TEXT,
  State TEXT,
  Country TEXT,
  StartDate TEXT,
  EndDate TEXT,
  URL TEXT,
  IconURL TEXT,
  _id INTEGER
);

CREATE TABLE Interface (
  _id INTEGER,
  InterfaceID INTEGER,
  InterfaceName TEXT,
  InterfaceImageName TEXT
);

CREATE TABLE Message (
  MessageID INTEGER,
  MessageKey TEXT,
  MessageText TEXT,
  _id INTEGER
);

CREATE TABLE Beacon (
  BeaconID INTEGER,
  UUID TEXT,
  Major INTEGER,
  Minor INTEGER,
  BeaconName TEXT,
  BeaconRegion TEXT,
  _id INTEGER
);

CREATE TABLE BeaconMessage (
  MessageID INTEGER,
  BoothID INTEGER,
  SessionID INTEGER,
  Message TEXT,
  Notification TEXT,
  NotificationTitle TEXT,
  StartDateTime TEXT,
  EndDateTime TEXT,
  BeaconID INTEGER,
  BeaconRegion TEXT,
  BeaconProximity INTEGER,
  RepeatFrequency INTEGER,
  MaxLimit INTEGER,
  AndroidScreenName TEXT,
  iPhoneScreenName TEXT,
  AdditionalInfo TEXT,
  IsUserDisabled INTEGER,
  _id INTEGER
);

CREATE VIEW BeaconView AS
  SELECT BeaconMessage.*, Beacon.*
  FROM BeaconMessage JOIN Beacon ON BeaconMessage.BeaconID = Beacon.BeaconID;

CREATE TABLE BeaconMessageLog (
  LogID INTEGER PRIMARY KEY,
  MessageID INTEGER,
  DateTimeEntered TEXT
);

CREATE TABLE Booth (
  BoothID INTEGER,
  CoID INTEGER,
  ExhibitorName TEXT,
  BoothLabel TEXT,
  BoothLabels TEXT,
  MapItBoothID INTEGER,
  EventID INTEGER,
  EventName TEXT,
  MapID TEXT,
  MapName TEXT,
  ImageName TEXT,
  ContactName TEXT,
  ContactTitle TEXT,
  Address1 TEXT,
  Address2 TEXT,
  City TEXT,
  State TEXT,
  ZipCode TEXT,
  Country TEXT,
  Phone TEXT,
  Fax TEXT,
  Email TEXT,
  URL TEXT,
  UpgradeLevel INTEGER,
  Profile TEXT,
  Brands TEXT,
  HallID INTEGER,
  HallName TEXT,
  PavilionID INTEGER,
  PavilionName TEXT,
  SubExpoID INTEGER,
  SubExpoName TEXT,
  ProductCount INTEGER,
  PressReleaseCount INTEGER,
  ShowSpecialCount INTEGER,
  VideoCount INTEGER,
  IsFavorite INTEGER,
  IsFavoriteonDevice INTEGER,
  AlphaIndex TEXT,
  _id INTEGER,
  IsVisited INTEGER,
  IsVisitedOnDevice INTEGER,
  SavedNote TEXT,
  DetailHTML TEXT
);

CREATE TABLE ExhibitorCategory (
  BoothID INTEGER,
  ExhibitorName TEXT,
  BoothLabel TEXT,
  ProdCatID INTEGER,
  ProdCatName TEXT,
  SubProdCatID INTEGER,
  SubProdCatName TEXT,
  ExhibitorCount INTEGER
);

CREATE TABLE MediaLibrary (
  _id INTEGER,
  CoID INTEGER,
  BoothID INTEGER,
  ExternalAssetID TEXT,
  ExternalAssetType TEXT,
  Title TEXT,
  DateAdded TEXT
);

CREATE TABLE Product (
  ProductID INTEGER,
  BoothID INTEGER,
  ProductName TEXT,
  ExhibitorName TEXT,
  BoothLabel TEXT,
  ShortDescription TEXT,
  Description TEXT,
  ImageURL TEXT,
  ThumbnailURL TEXT,
  LogoURL TEXT,
  WebsiteURL TEXT,
  Keywords TEXT,
  DetailHTML TEXT,
  CoID INTEGER
);

CREATE TABLE ProductType (
  ProductTypeID INTEGER,
  ProductTypeName TEXT,
  ProductID INTEGER,
  ImageName TEXT,
  ProductCount INTEGER
);

CREATE TABLE PressRelease (
  PRID INTEGER,
  CoID INTEGER,
  Headline TEXT,
  Summary TEXT,
  Content TEXT,
  Source TEXT,
  PublishedDate TEXT,
  UpdatedTimsStamp INTEGER,
  ExhibitorName TEXT
);

CREATE TABLE ShowSpecials (
  SSID INTEGER,
  BoothID INTEGER,
  BoothLabel TEXT,
  ExhibitorName TEXT,
  SSTitle TEXT,
  SSBody TEXT,
  SSDate TEXT,
  _id INTEGER
);

CREATE TABLE map (
  mapid INTEGER,
  mapw INTEGER,
  maph INTEGER,
  displayonps INTEGER,
  isdefault INTEGER,
  mapname TEXT,
  imagename TEXT,
  _id INTEGER
);

CREATE TABLE Session (
  SessionID INTEGER,
  SessionNumber TEXT,
  Title TEXT,
  Description TEXT,
  RoomNumber TEXT,
  SessionDate TEXT,
  StartTime TEXT,
  EndTime TEXT,
  SessionType TEXT,
  Sponsor TEXT,
  SponsorImage TEXT,
  IsFavorite INTEGER,
  DateSortID INTEGER,
  TimeSortID INTEGER,
  IsFavoriteonDevice INTEGER,
  _id INTEGER,
  MapID INTEGER,
  SessionRoomX INTEGER,
  SessionRoomY INTEGER,
  SavedNote TEXT,
  IsRegistered INTEGER,
  IsQAEnabled INTEGER,
  DetailHTML TEXT,
  ParentSessionID INTEGER
);

CREATE TABLE SessionSpeaker (
  SpeakerID INTEGER,
  Prefix TEXT,
  FirstName TEXT,
  MiddleName TEXT,
  LastName TEXT,
  Suffix TEXT,
  Title TEXT,
  Company TEXT,
  Profile TEXT,
  ImageName TEXT,
  DetailHTML TEXT,
  SessionID INTEGER
);

CREATE TABLE Track (
  TrackID INTEGER,
  SessionID INTEGER,
  Title TEXT,
  TrackDescription TEXT,
  SessionCount INTEGER,
  _id INTEGER
);

CREATE TABLE PublicMenu (
  MenuID INTEGER,
  MId INTEGER,
  MenuDescription TEXT,
  FileName TEXT,
  Title TEXT,
  MenuText TEXT,
  _id INTEGER
);

CREATE TABLE Appointment (
  ID INTEGER,
  Date TEXT,
  StartTime TEXT,
  EndTime TEXT,
  Title TEXT,
  Location TEXT,
  SenderID INTEGER,
  RecipientID INTEGER,
  Sender TEXT,
  Recipient TEXT,
  SenderType TEXT,
  RecipientType TEXT,
  Status INTEGER,
  HBPAppointment INTEGER,
  TableType TEXT,
  Message TEXT,
  Notes TEXT,
  Synced INTEGER,
  Local INTEGER,
  _id INTEGER PRIMARY KEY
);
