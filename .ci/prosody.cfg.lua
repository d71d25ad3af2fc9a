-- The push server for tests and the start command: Debian's prosody on 127.0.0.1:5222 (ServerConfig.defaultPort),
-- plain login without TLS, the hospital's pubsub service. Started and stopped by .ci/prosody, which passes
-- this directory (for mod_conflict_plain) as CLINIC_CI.
run_as_root = true
pidfile = "/tmp/clinic-prosody/prosody.pid"
data_path = "/tmp/clinic-prosody/data"
certificates = "/tmp/clinic-prosody"
log = { info = "/tmp/clinic-prosody/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }
plugin_paths = { ENV_CLINIC_CI }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix"; "conflict_plain"; }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
admins = { "admin@im.clinic.example" }
VirtualHost "im.clinic.example"
Component "pubsub.im.clinic.example" "pubsub"
